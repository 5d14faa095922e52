/*
 * Binds MyTopicActivity's tab layout, pager and back image from a source view, and clears those
 * fields again on unbind. The constructor runs on the UI thread before the activity reads the
 * fields. unbind can run only once because it drops its target.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.peisheng.R;

public class MyTopicActivity_ViewBinding<T extends MyTopicActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyTopicActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in the message, if the id is missing or the view is
        // not of the given type.
        target.myTopicTab = Utils.findRequiredViewAsType(source, R.id.my_topic_tab, "field 'myTopicTab'", SlidingTabLayout.class);
        target.myTopicViewPager = Utils.findRequiredViewAsType(source, R.id.my_topic_view_pager, "field 'myTopicViewPager'", ViewPager.class);
        target.myTopicBack = Utils.findRequiredViewAsType(source, R.id.my_topic_back, "field 'myTopicBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myTopicTab = null;
        target.myTopicViewPager = null;
        target.myTopicBack = null;

        this.target = null;
    }
}
