/*
 * Reads the class id, name, head url and joined flag from its Intent. getPresenter builds the
 * presenter for that class id. initView sets the header and the join button. initData attaches the
 * view and calls reloadActivity, which asks for the details and the topic list for localUserId.
 * The details answer fills the summary and reconciles the join button with the server. A
 * successful join asks for the details again, so the button hides.
 */
package com.talrivel.peisheng.community;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.ClassDetailsContract;
import com.talrivel.peisheng.entity.ClassDetailsEntity;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;
import com.talrivel.peisheng.fragment.MyTopicFragment;
import com.talrivel.peisheng.presenter.ClassDetailsPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.UriUtils;

/**
 * A class (CLASS_ID_KEY, CLASS_NAME, IS_ADD_CLASS, USER_HEAD_URL): its details, its topics, and
 * joining it when the user is not in it yet.
 */
public class ClassDetailsActivity extends BaseActivity<ClassDetailsPresenter, ClassDetailsEntity> implements ClassDetailsContract.View {
    /**
     * Assigned only in getPresenter; initData, reloadActivity and the join click all dereference
     * it, so getPresenter must have run before them.
     */
    private ClassDetailsPresenter presenter;
    private BaseQuickAdapter<ClassTopicListEntity.EntityBean, BaseViewHolder> adapter;
    private TextView join;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_details_topics_layout);
    }

    @Override
    public ClassDetailsPresenter getPresenter() {
        presenter = new ClassDetailsPresenter(this, getIntent().getStringExtra(Constant.CLASS_ID_KEY));
        return presenter;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.class_details_name)).setText(getIntent().getStringExtra(Constant.CLASS_NAME));
        ((SimpleDraweeView) findViewById(R.id.class_details_img)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, getIntent().getStringExtra(Constant.USER_HEAD_URL)));
        findViewById(R.id.class_details_back).setOnClickListener(v -> finish());
        join = findViewById(R.id.class_details_join);
        // A missing extra defaults to false, so the button shows; showDataSuccess later resets it
        // from the server's isJoined.
        join.setVisibility(getIntent().getBooleanExtra(Constant.IS_ADD_CLASS, false) ? View.GONE : View.VISIBLE);
        // Reads the class id from the Intent on each click, the same extra the presenter was built
        // with.
        join.setOnClickListener(v -> presenter.addClass(getIntent().getStringExtra(Constant.CLASS_ID_KEY)));
        // Rows are laid out by MyTopicFragment's adapter, so topics look the same in both places.
        adapter = MyTopicFragment.newTopicAdapter();
        RecyclerView list = findViewById(R.id.class_details_topics);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        reloadActivity();
    }

    @Override
    protected void reloadActivity() {
        // reloadActivity reruns both requests, so it refreshes the header and the topic list
        // together.
        presenter.getClassDetails(String.valueOf(localUserId));
        presenter.getClassTopicList(String.valueOf(localUserId), 1);
    }

    @Override
    public void showDataSuccess(ClassDetailsEntity data) {
        ((TextView) findViewById(R.id.class_details_summary)).setText(data.getEntity().getSummary() + "  " + data.getEntity().getMemberNum() + "人");
        // The server's isJoined overrides the Intent's IS_ADD_CLASS, so the button is right even
        // when the caller's flag was stale.
        join.setVisibility(data.getEntity().isJoined() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTopicListResult(ClassTopicListEntity topicList) {
        // Replaces the adapter's rows with this page rather than appending.
        adapter.setNewData(topicList.getEntity());
        showContentView();
    }

    @Override
    public void onEmpty() {
        showEmptyView("这个班级还没有话题");
    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity commentEntity) {
        showShortToast(commentEntity.getMessage());
        // Only the details are fetched again, which hides the join button through isJoined; the
        // topic list stays as it was.
        presenter.getClassDetails(String.valueOf(localUserId));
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
