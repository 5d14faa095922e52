/*
 * Shows a detail screen whose list sits under an AppBarLayout, and shrinks and moves the head
 * image as the app bar scrolls. initData fills the list with placeholder entries and adds an
 * inflated header. It then attaches the adapter, registers this activity as the offset listener
 * and reads the theme's action bar height. onOffsetChanged caches the image and app bar
 * measurements on the first call it can measure, then sets scale and top margin for each offset.
 * The presenter and base-class callbacks are empty, so no loaded data reaches the list.
 */
package com.talrivel.peisheng.activity;

import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.ClassDetailAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.ClassContract;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.presenter.ClassPresenter;

import java.util.ArrayList;

public class ClassDetailActivity extends BaseActivity<ClassPresenter, PublicEntity>
        implements ClassContract.View, AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.class_detail_rv)
    RecyclerView class_detail_rv;
    @BindView(R.id.class_detail_appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.class_detail_head)
    ImageView head_iv;

    private ClassDetailAdapter classDetailAdapter;
    private ArrayList<PublicEntity> mDataList;
    private int totalRange;
    /**
     * Also serves as the "not yet measured" flag: zero means onOffsetChanged has not cached its
     * values.
     */
    private int srcHeadImgHeight;
    private float destHeadImgHeight;
    private float actionBarHeight;
    /**
     * The head image's starting top margin, read once, so later margin writes do not change the
     * base used in the formula.
     */
    private float scrollOffDistance;
    private ViewGroup.MarginLayoutParams params;

    @Override
    protected void initData() {
        mDataList = new ArrayList<>();
        // Eighty identical placeholder entities; nothing here asks the presenter for real data.
        for (int i = 0; i < 80; i++) {
            PublicEntity publicEntity = new PublicEntity();
            publicEntity.setMessage("6666");
            publicEntity.setSuccess(true);
            mDataList.add(publicEntity);
        }
        classDetailAdapter = new ClassDetailAdapter(mDataList,this);
        // Must follow the adapter's creation, because initHead adds the header to
        // classDetailAdapter.
        initHead();
        class_detail_rv.setLayoutManager(new LinearLayoutManager(this));
        class_detail_rv.setAdapter(classDetailAdapter);

        appbar_layout.addOnOffsetChangedListener(this);
        // Reads the theme's actionBarSize; getDimension returns the default 0 if it is missing,
        // which would let the image shrink to zero scale at full collapse.
        TypedArray actionBarSize = context.obtainStyledAttributes(new int[]{
                android.R.attr.actionBarSize
        });
        actionBarHeight = actionBarSize.getDimension(0, 0);
        actionBarSize.recycle();
    }

    private void initHead() {
        View head = getHeaderView();
        classDetailAdapter.addHeaderView(head);
    }

    private View getHeaderView() {
        // Inflated with no parent, so the header root's layout params are not taken from a parent.
        return getLayoutInflater().inflate(R.layout.head_class_detail, null, false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Runs lazily because measured heights are only known after layout; if the image measures
        // 0 this block repeats on every callback.
        if (srcHeadImgHeight == 0) {
            //初始化一些值
            //外层滑动的距离
            totalRange = appBarLayout.getTotalScrollRange();
            //原始图片高度
            srcHeadImgHeight = head_iv.getMeasuredHeight();
            //压缩后的高度
            destHeadImgHeight = actionBarHeight;
            //获取到layoutParams
            params = (FrameLayout.LayoutParams) head_iv.getLayoutParams();
            scrollOffDistance = params.topMargin;
        }
        //缩放动画的百分比
        float scaleRatio = (srcHeadImgHeight - destHeadImgHeight) / srcHeadImgHeight * Math.abs(verticalOffset) / (totalRange * 1.0f);
        //头图上拉的距离
        float transY = scrollOffDistance - (-verticalOffset * scrollOffDistance / (totalRange * 1.0f)) - (srcHeadImgHeight - destHeadImgHeight) / 2f;

        //scaleRatio为缩放百分比，传动画
        head_iv.setScaleX(1 - scaleRatio);
        head_iv.setScaleY(1 - scaleRatio);

        //减去图片压缩后的高度，再除以2，使得图片上下都压缩
        params.topMargin = (int) transY;
        head_iv.setLayoutParams(params);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {

    }

    @Override
    public void showDataError(String msg) {

    }
}
