/*
 * Binds the five view fields of a ClassMyFragment from its inflated layout and clears them again.
 * The constructor resolves each id in source with Butterknife's required lookup, which throws an
 * exception naming the field if a view is missing or has the wrong type. unbind nulls every field
 * and the held target, so a second call throws.
 */
package com.talrivel.peisheng.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.peisheng.R;

public class ClassMyFragment_ViewBinding<T extends ClassMyFragment> implements Unbinder {
    protected T target;
    @UiThread
    public ClassMyFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.classMyListView = Utils.findRequiredViewAsType(source, R.id.class_my_list, "field 'classMyListView'", RecyclerView.class);
        target.classMyRefresh = Utils.findRequiredViewAsType(source, R.id.class_my_refresh, "field 'classMyRefresh'", BGARefreshLayout.class);
        target.classNickName = Utils.findRequiredViewAsType(source, R.id.class_nick_name, "field 'classNickName'", TextView.class);
        target.classGoBuy = Utils.findRequiredViewAsType(source, R.id.class_go_buy, "field 'classGoBuy'", TextView.class);
        target.classEmptyLayout = Utils.findRequiredViewAsType(source, R.id.class_empty_layout, "field 'classEmptyLayout'", LinearLayout.class);
    }
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.classMyListView = null;
        target.classMyRefresh = null;
        target.classNickName = null;
        target.classGoBuy = null;
        target.classEmptyLayout = null;

        // Clearing the target is what the null check above uses to detect an already-cleared
        // binding.
        this.target = null;
    }
}
