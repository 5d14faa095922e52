/*
 * Builds the choose-lesson screen: a ViewPager of three child fragments with a SlidingTabLayout
 * bound to it. Tab titles come from a string array.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.StudyTabFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The choose-lesson tab: recommended courses, the classification and the experts.
 */
public class ChooseLessonFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_lesson, container, false);
        // The order here sets the page order, and titles are paired with pages by position, so the
        // chooseLessonTopTab array must list the titles in this same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChooseLessonRecommendFragment());
        fragments.add(new CLClassificationFragment());
        fragments.add(new ChooseLessonExperFragment());
        ViewPager viewPager = view.findViewById(R.id.choose_lesson_viewpager);
        // Uses the child fragment manager because the pages are nested inside this fragment. The
        // tab layout is bound after the adapter is set, so it can read the titles.
        viewPager.setAdapter(new StudyTabFragmentAdapter(getChildFragmentManager(), fragments,
                Arrays.asList(getResources().getStringArray(R.array.chooseLessonTopTab))));
        ((SlidingTabLayout) view.findViewById(R.id.choose_lesson_tablayout)).setViewPager(viewPager);
        return view;
    }
}
