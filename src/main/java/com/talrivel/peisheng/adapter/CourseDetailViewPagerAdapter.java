/*
 * Adds nothing to StudyTabFragmentAdapter. The course page's tab fragments and titles pass
 * straight to its constructor, which pairs them by index.
 */
package com.talrivel.peisheng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The course page's tabs.
 */
public class CourseDetailViewPagerAdapter extends StudyTabFragmentAdapter {
    public CourseDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
