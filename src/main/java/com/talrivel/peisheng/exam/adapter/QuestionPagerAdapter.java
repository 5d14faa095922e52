/*
 * Pages a fixed list of fragments, one per question, in list order. FragmentStatePagerAdapter may
 * destroy and rebuild pages off screen.
 */
package com.talrivel.peisheng.exam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * One page per question.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is stored by reference, so later changes to it change what this adapter
     * returns.
     */
    private final ArrayList<Fragment> fragments;

    public QuestionPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Returns the same instance each time, so a page rebuilt by FragmentStatePagerAdapter reuses
     * the fragment held in the list.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
