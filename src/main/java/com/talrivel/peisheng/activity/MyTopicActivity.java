/*
 * Shows four tabbed pages of MyTopicFragment in a ViewPager driven by a SlidingTabLayout, with a
 * back image that closes the screen. initData sets the status bar colour, wires the back click,
 * then builds the tabs. The view fields it touches are filled by MyTopicActivity_ViewBinding, so
 * they are null until that binding has run. The base-class data callbacks are left empty here.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.StudyTabFragmentAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.fragment.MyTopicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTopicActivity extends BaseActivity {
    @BindView(R.id.my_topic_tab)
    SlidingTabLayout myTopicTab;
    @BindView(R.id.my_topic_view_pager)
    ViewPager myTopicViewPager;
    @BindView(R.id.my_topic_back)
    ImageView myTopicBack;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        myTopicBack.setOnClickListener(view -> finish());

        initTablayout();
    }

    /**
     * Each fragment gets a "which" argument from 1 to 4, so the first tab receives 1 and the
     * fourth receives 4. Tab titles come from the myTopic string array and are paired with
     * fragments by position. The adapter is built only while the field is null, so if this runs
     * again the first adapter is kept and the newly built fragments go unused.
     */
    private void initTablayout() {
        String[] tabName = getResources().getStringArray(R.array.myTopic);
        List<Fragment> mFragmentList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("which", i + 1);
            MyTopicFragment myTopicFragment = new MyTopicFragment();
            myTopicFragment.setArguments(bundle);
            mFragmentList.add(myTopicFragment);
        }
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), mFragmentList, Arrays.asList(tabName));
        }
        myTopicViewPager.setAdapter(studyTabFragmentAdapter);

        // The tab strip takes its page count and titles from the pager's adapter, so the adapter
        // is set on the pager first.
        myTopicTab.setViewPager(myTopicViewPager);
    }

    @Override
    public void applyResult() {

    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
}
