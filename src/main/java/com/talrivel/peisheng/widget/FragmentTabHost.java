/*
 * Extends TabHost so each tab shows a fragment in a separate container instead of a tab content
 * view. setup must run before addTab, since it stores the context, fragment manager and container
 * id that adding and switching need. On a tab change the old fragment is hidden and the new one is
 * created on first use or shown again. Each fragment is kept in its TabInfo and reused, so its
 * state survives switching. lastTab tracks the visible tab across calls.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are fragments: the chosen tab's fragment is attached in the container and
 * the others are hidden, so each keeps its state.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * Kept in the order added; onTabChanged finds a tab here by tag.
     */
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabInfo lastTab;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls TabHost's own setup first, which TabHost requires before tabs are added, then
     * registers this class as the change listener.
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Each tab's TabHost content is an empty zero-size view; the visible content is the
        // fragment placed in containerId.
        tabSpec.setContent(tag -> {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        });
        tabs.add(new TabInfo(tabSpec.getTag(), clss, args));
        addTab(tabSpec);
        // Shows the first added tab at once. If the change listener already showed it, the newTab
        // == lastTab guard turns this call into a no-op.
        if (lastTab == null) {
            onTabChanged(tabSpec.getTag());
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // The loop does not stop at a match, so with duplicate tags the last added tab wins.
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Returns on an unknown tag, and on reselecting the current tab, which avoids an empty
        // transaction.
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides the old fragment instead of removing it, so its view and state stay for the next
        // switch.
        if (lastTab != null && lastTab.fragment != null) {
            transaction.hide(lastTab.fragment);
            lastTab.fragment.setUserVisibleHint(false);
        }
        // The first show creates the fragment from its class name and args and adds it with the
        // tab tag; later shows reuse it.
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
            transaction.add(containerId, newTab.fragment, newTab.tag);
        } else {
            transaction.show(newTab.fragment);
        }
        lastTab = newTab;
        // commitNow runs the transaction at once, so the fragment is added before its visibility
        // hint is set. AllowingStateLoss avoids an exception after the activity has saved its
        // state.
        transaction.commitNowAllowingStateLoss();
        newTab.fragment.setUserVisibleHint(true);
    }

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until the tab is first shown, then reused on every later switch.
         */
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
