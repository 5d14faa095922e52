/*
 * Collects a written comment and a star rating for the lesson named by the intent's COURSEID and
 * CATALOG_ID and sends them through the presenter. Empty text is refused locally; success shows
 * the server message and closes the screen, while an error leaves it open with the input intact.
 */
package com.talrivel.peisheng.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.FeedBackContract;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.presenter.FeedBackPresenter;
import com.talrivel.peisheng.util.Constant;

/**
 * The user's comment and score on a lesson (COURSEID, CATALOG_ID).
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {
    private FeedBackPresenter presenter;
    private EditText content;
    private RatingBar score;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public FeedBackPresenter getPresenter() {
        presenter = new FeedBackPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        content = findViewById(R.id.feedback_content_edt);
        score = findViewById(R.id.feedback_score);
        findViewById(R.id.feedback_back).setOnClickListener(v -> finish());
        findViewById(R.id.feedback_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
    }

    private void submit() {
        String text = content.getText().toString().trim();
        // Text that is empty after trimming gets a toast and no request.
        if (TextUtils.isEmpty(text)) {
            showShortToast("请输入反馈内容");
            return;
        }
        // Missing ids are sent as "0"; the rating is rounded to a whole number, e.g. 3.5 stars
        // become "4" and 2.4 become "2".
        presenter.commentCourse(String.valueOf(getIntent().getIntExtra(Constant.COURSEID, 0)),
                String.valueOf(getIntent().getIntExtra(Constant.CATALOG_ID, 0)), text,
                String.valueOf(Math.round(score.getRating())), null, null);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        showShortToast(data.getMessage());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
