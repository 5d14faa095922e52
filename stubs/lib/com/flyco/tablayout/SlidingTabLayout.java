/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout 2.x (not served for the support library): one tab
 * per page title of a ViewPager, the selected one marked, a tab click selecting its page.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends LinearLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        removeAllViews();
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        updateTabs();
    }

    /**
     * The two text colours are fixed in this stub, and no indicator is drawn; the library takes
     * the selected and unselected colours and its indicator from the layout attributes, which the
     * constructor here never reads.
     */
    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == viewPager.getCurrentItem();
            getChildAt(i).setSelected(selected);
            ((TextView) getChildAt(i)).setTextColor(selected ? Color.parseColor("#3E83E5") : Color.parseColor("#666666"));
        }
    }
}
