/*
 * Shows one list of the user's topics in a RecyclerView. initData attaches this view to the
 * presenter and asks for page 1 of the list picked by the "which" argument. The presenter answers
 * through showDataSuccess, onDataEmpty or showDataError. getPresenter sets the presenter field and
 * initView sets the adapter, and both must be set before initData runs.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.contract.ClassHotContract;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.presenter.ClassHotPresenter;

import java.util.ArrayList;

/**
 * One tab of my topics, by its "which" argument (1..4).
 */
public class MyTopicFragment extends BaseFragment<ClassHotPresenter, ClassTopicListEntity> implements ClassHotContract.View {
    private ClassHotPresenter presenter;
    private BaseQuickAdapter<ClassTopicListEntity.EntityBean, BaseViewHolder> adapter;

    @Override
    public ClassHotPresenter getPresenter() {
        // Each call builds a new presenter and replaces the field, so initData and doRetry use
        // whichever one was made last.
        presenter = new ClassHotPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int injectTarget() {
        return R.id.coupon_layout;
    }

    @Override
    protected void initView() {
        // The adapter starts with an empty list until the first result arrives.
        adapter = newTopicAdapter();
        RecyclerView list = rootView.findViewById(R.id.coupon_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    /**
     * The rows of a topic list: title, class, author and counts.
     */
    public static BaseQuickAdapter<ClassTopicListEntity.EntityBean, BaseViewHolder> newTopicAdapter() {
        return new BaseQuickAdapter<ClassTopicListEntity.EntityBean, BaseViewHolder>(R.layout.item_text, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ClassTopicListEntity.EntityBean item) {
                // Each row is one text: the title on the first line, then the class, the author,
                // the comment count and the like count, separated by two spaces. For example, a
                // topic with 3 comments and 5 likes ends in "评论3  赞5".
                helper.setText(R.id.item_text, item.getTitle() + "\n" + item.getClassName() + "  " + item.getUserName()
                        + "  评论" + item.getCommentNum() + "  赞" + item.getLikeNum());
            }
        };
    }

    @Override
    protected void initData(Bundle bundle) {
        presenter.attachView(this, getActivity());
        doRetry();
    }

    @Override
    protected void doRetry() {
        // getArguments() must not be null here. A missing "which" key reads as 0, and only page 1
        // is ever asked for.
        presenter.getMyTopic(getArguments().getInt("which"), 1);
    }

    @Override
    public void showDataSuccess(ClassTopicListEntity data) {
        // setNewData replaces the rows rather than appending them, which suits a list that only
        // ever loads page 1.
        adapter.setNewData(data.getEntity());
    }

    @Override
    public void onDataEmpty(String msg) {
        showEmptyView(msg);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
