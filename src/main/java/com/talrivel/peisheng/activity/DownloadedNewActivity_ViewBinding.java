/*
 * Binds the activity's views and routes their clicks to its onViewClicked. The constructor looks
 * up each view in source, stores it in the target's fields, and for five views sets a click
 * listener, keeping each of those views in a field of its own. unbind clears the target's view
 * fields, detaches those listeners and drops the target, so it may run once; a second call throws
 * IllegalStateException.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class DownloadedNewActivity_ViewBinding<T extends DownloadedNewActivity> implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Views that received listeners, held only so unbind can detach them.
     */
    private View view2131296977;
    private View view2131296980;
    private View view2131297016;
    private View view2131296444;
    private View view2131296998;

    @UiThread
    public DownloadedNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the field when the view is missing
        // or of another type.
        target.downloadEdTitle = Utils.findRequiredViewAsType(source, R.id.download_ed_title, "field 'downloadEdTitle'", TextView.class);
        View view;
        // This view both fills a field and gets a listener, so the lookup and the cast are
        // separate steps.
        view = Utils.findRequiredView(source, R.id.download_ed_edit, "field 'downloadEdEdit' and method 'onViewClicked'");
        target.downloadEdEdit = Utils.castView(view, R.id.download_ed_edit, "field 'downloadEdEdit'", TextView.class);
        view2131296977 = view;
        // The debouncing listener ignores a further click until a posted reset has run, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.downloadedRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloaded_recyclerView, "field 'downloadedRecyclerView'", RecyclerView.class);
        target.cachingSpace = Utils.findRequiredViewAsType(source, R.id.caching_space, "field 'cachingSpace'", TextView.class);
        target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_ckb, "field 'allCkb' and method 'onViewClicked'");
        target.allCkb = Utils.castView(view, R.id.all_ckb, "field 'allCkb'", CheckBox.class);
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloaded_del, "field 'downloadedDel' and method 'onViewClicked'");
        target.downloadedDel = Utils.castView(view, R.id.downloaded_del, "field 'downloadedDel'", Button.class);
        view2131296998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back and more views fill no field on the target; they are kept here only for unbind.
        view = Utils.findRequiredView(source, R.id.download_ed_title_back, "method 'onViewClicked'");
        view2131296980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downloading_more, "method 'onViewClicked'");
        view2131297016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.downloadEdTitle = null;
        target.downloadEdEdit = null;
        target.downloadedRecyclerView = null;
        target.cachingSpace = null;
        target.usableSpace = null;
        target.allCkb = null;
        target.downloadedDel = null;

        // Detaching the listeners stops these views from keeping a reference to the activity
        // through the click callbacks.
        view2131296977.setOnClickListener(null);
        view2131296977 = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131296998.setOnClickListener(null);
        view2131296998 = null;
        view2131296980.setOnClickListener(null);
        view2131296980 = null;
        view2131297016.setOnClickListener(null);
        view2131297016 = null;

        this.target = null;
    }
}
