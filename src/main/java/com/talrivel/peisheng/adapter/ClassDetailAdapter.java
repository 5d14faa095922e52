/*
 * Lists PublicEntity items in rows of the item_text layout, each row showing the item's message
 * text.
 */
package com.talrivel.peisheng.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.PublicEntity;

import java.util.List;

/**
 * The rows of the class detail page: each row's message.
 */
public class ClassDetailAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {

    public ClassDetailAdapter(List<PublicEntity> data, Context context) {
        super(R.layout.item_text, data);
        // mContext is the library adapter's context field, set here from the caller.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicEntity item) {
        helper.setText(R.id.item_text, item.getMessage());
    }
}
