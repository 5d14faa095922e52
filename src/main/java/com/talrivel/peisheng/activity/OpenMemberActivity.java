/*
 * Lists membership options from MyMemberPresenter in a RecyclerView, lets the user pick one, and
 * opens SubmitOrderActivity for a member order with the picked id. The presenter is created in
 * getPresenter and attached in initView. initData then shows the loading view and asks for the
 * list, which comes back through showDataSuccess or showDataError. On success the list field and
 * the adapter's data point at the same entities, whose check flags item clicks then flip. A
 * message posted by PaySuccessActivity closes this screen.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.MemberListAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.MyMemberContract;
import com.talrivel.peisheng.entity.UserMemberEntity;
import com.talrivel.peisheng.entity.UserMemberListEntity;
import com.talrivel.peisheng.presenter.MyMemberPresenter;
import com.talrivel.peisheng.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.member_list_recyclerView)
    RecyclerView memberListRecyclerView;

    private MyMemberPresenter myMemberPresenter;
    private MemberListAdapter memberListAdapter;
    private List<UserMemberListEntity.EntityBean> mMemberDatas;
    /**
     * Stays 0 until an item is tapped, and the open button does nothing while it is 0.
     */
    private int memberId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.member_stateView);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the same query that initData starts.
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(OpenMemberActivity.this, getResources().getColor(R.color.col_b5b5b5));
        myMemberPresenter.attachView(this, OpenMemberActivity.this);

        memberListRecyclerView.setLayoutManager(new LinearLayoutManager(OpenMemberActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list until showDataSuccess swaps in the server data.
        if (null == mMemberDatas) {
            mMemberDatas = new ArrayList<>();
        }
        memberListAdapter = new MemberListAdapter(R.layout.item_member_list, mMemberDatas);
        memberListAdapter.setOnItemClickListener(this);
        memberListRecyclerView.setAdapter(memberListAdapter);
    }

    /**
     * Finishes only on messages whose what is 1104, which PaySuccessActivity posts when either of
     * its back controls is tapped; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        if (message.what == 1104) {
            finish();
        }
    }

    @Override
    protected void initData() {
        showLoadingView();
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(UserMemberListEntity data) {
        // The field points at the same list handed to the adapter, so onItemClick clears and sets
        // flags on exactly the entities shown.
        mMemberDatas = data.getEntity();
        memberListAdapter.setNewData(data.getEntity());
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @OnClick({R.id.member_list_back, R.id.open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_list_back:
                finish();
                break;
            case R.id.open_now:
                if (memberId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
                    bundle.putInt(Constant.MEMBER_ID_KEY, memberId);
                    startActivity(SubmitOrderActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every check flag before marking the tapped item, so only one row stays checked.
        // For example, tapping row 2 after row 0 unchecks row 0, stores row 2's id in memberId and
        // redraws the whole list.
        for (UserMemberListEntity.EntityBean memberList : mMemberDatas) {
            memberList.setCheck(false);
        }
        UserMemberListEntity.EntityBean memberList = (UserMemberListEntity.EntityBean) adapter.getItem(position);
        memberId = memberList.getId();
        memberList.setCheck(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showIsMember(UserMemberEntity data) {

    }
}
