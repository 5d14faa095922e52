/*
 * Shows the coupon list passed in by the caller and returns the tapped coupon's code and title as
 * a result. initView reads the list from the intent and sets up the recycler; initData, which
 * needs that list, builds the adapter. Tapping a coupon sets result code 702 with the two extras
 * and finishes. The back button only finishes.
 */
package com.talrivel.peisheng.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.OrderCouponAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.entity.SubmitOrderEntity;
import com.talrivel.peisheng.util.Constant;

import java.util.List;

public class OrderCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mycoupon_recycler)
    RecyclerView mycouponRecycler;
    private OrderCouponAdapter couponAdapter;
    private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;
    /**
     * Result code the caller receives with the picked coupon; it is the only result this screen
     * sets.
     */
    private int RESULTCODE = 702;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        // 状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The extra must hold a serializable list of coupon beans. The cast is unchecked, so a
        // list of another type fails only when its items are read.
        couponCodeList = (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
        mycouponRecycler.setHasFixedSize(true);
        mycouponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
    @Override
    protected void initData() {
        couponAdapter
                = new OrderCouponAdapter(R.layout.item_coupon, couponCodeList);
        couponAdapter.setOnItemClickListener(this);
        couponAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly false, the load animation replays whenever a row is bound again, not
        // just the first time.
        couponAdapter.isFirstOnly(false);
        couponAdapter.setNotDoAnimationCount(3);
        mycouponRecycler.setAdapter(couponAdapter);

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

    @OnClick(R.id.order_coupon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data, so the position maps to the tapped row. The code
        // and the coupon's title go back to the caller under COUPON_CODE and COUPON_NAME.
        List<SubmitOrderEntity.EntityBean.CouponCodeListBean> mlist = adapter.getData();
        String couponCode = mlist.get(position).getCode();
        String couponName = mlist.get(position).getCoupon().getTitle();
        Intent intent=new Intent();
        intent.putExtra(Constant.COUPON_CODE,couponCode);
        intent.putExtra(Constant.COUPON_NAME,couponName);
        setResult(RESULTCODE,intent);
        finish();
    }
}
