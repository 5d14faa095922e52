/*
 * Fills each class row with its name, summary, member count and large mobile image, using the row
 * layout id the caller passes in.
 */
package com.talrivel.peisheng.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.UriUtils;

import java.util.List;

public class ClassMyListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean, BaseViewHolder> {

    public ClassMyListAdapter(int layoutResId, List<ClassAllEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean item) {
        // The view with the price id shows the summary; the count gets a "人" suffix, e.g. 12
        // becomes "12人"; the image path is resolved against Constant.ONLINEPIC, so the image map
        // chain must be non-null.
        helper.setText(R.id.course_name, item.getClassName())
                .setText(R.id.course_price, item.getSummary())
                .setText(R.id.course_study_num, item.getMemberNum() + "人");
        ((SimpleDraweeView) helper.getView(R.id.course_img)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
    }
}
