/*
 * Shows a coupons tab and a gift-card tab in a ViewPager tied to a SlidingTabLayout. initView
 * builds the tabs, then colours the status bar. The back button finishes the screen. The presenter
 * callbacks and the remaining base-class hooks are empty.
 */
package com.talrivel.peisheng.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.StudyTabFragmentAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.fragment.CouponFragment;
import com.talrivel.peisheng.fragment.GiftCardFragment;

import java.util.ArrayList;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.my_coupon_back)
    ImageView myCouponBack;
    @BindView(R.id.coupon_tablayout)
    SlidingTabLayout couponTablayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager       couponViewpager;
    private ArrayList                   fmList;
    private ArrayList titleNameList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    protected void initView() {
        initTablayout();

        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.col_b5b5b5));
    }

    //初始化tablayout
    private void initTablayout() {
        // The coupons array must hold at least two entries, or indexing throws
        // ArrayIndexOutOfBoundsException; title order must match fragment order below.
        String[] studyMoudleTabStr = getResources().getStringArray(R.array.coupons);
        titleNameList = new ArrayList();
        titleNameList.add(studyMoudleTabStr[0]);
        titleNameList.add(studyMoudleTabStr[1]);
        fmList = new ArrayList<>();
        fmList.add(new CouponFragment());
        fmList.add(new GiftCardFragment());
        // The adapter is created only while null, so a repeated call would keep the lists it first
        // received while the fields get new ones.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        couponViewpager.setAdapter(studyTabFragmentAdapter);
        // Must follow setAdapter, because the tab layout reads its tab titles from the pager's
        // adapter.
        couponTablayout.setViewPager(couponViewpager);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @OnClick(R.id.my_coupon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setAdapter() {

    }
}
