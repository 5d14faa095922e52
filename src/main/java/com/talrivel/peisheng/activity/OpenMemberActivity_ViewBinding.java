/*
 * Binds OpenMemberActivity's recycler view and routes clicks on the back and open-now views to its
 * onViewClicked. The listeners are DebouncingOnClickListener instances, so taps landing in quick
 * succession collapse into one. unbind nulls the field, detaches both listeners and drops the
 * target; a second call throws IllegalStateException.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class OpenMemberActivity_ViewBinding<T extends OpenMemberActivity> implements Unbinder {
    protected T target;

    private View memberListBackView;
    private View openNowView;

    @UiThread
    public OpenMemberActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.memberListRecyclerView = Utils.findRequiredViewAsType(source, R.id.member_list_recyclerView, "field 'memberListRecyclerView'", RecyclerView.class);

        // The view fields are kept only so unbind can remove these listeners later.
        memberListBackView = Utils.findRequiredView(source, R.id.member_list_back, "method 'onViewClicked'");
        memberListBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both views forward the clicked view itself, so onViewClicked tells them apart by
                // id.
                target.onViewClicked(clickedView);
            }
        });
        openNowView = Utils.findRequiredView(source, R.id.open_now, "method 'onViewClicked'");
        openNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.memberListRecyclerView = null;


        memberListBackView.setOnClickListener(null);
        memberListBackView = null;
        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        openNowView.setOnClickListener(null);
        openNowView = null;

        this.target = null;
    }
}
