/*
 * Loads one expert's profile by the id in the intent and fills the name, introduction, price line
 * and avatar. initData reads the id and requests the data; the ask button uses that same id to
 * open the question form, or sends a user who is not logged in to the login screen first. When the
 * expert takes no paid questions, showExperAmmountEmpty replaces the price line and hides the ask
 * button.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.ExpertDetailActivityContract;
import com.talrivel.peisheng.entity.ExpertDetailsEntity;
import com.talrivel.peisheng.presenter.ExpertDetailActivityPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.UriUtils;

/**
 * An expert's page; asking a question leads to PutQuestionActivity for this expert.
 */
public class ExpertDetailActivity extends BaseActivity<ExpertDetailActivityPresenter, ExpertDetailsEntity> implements ExpertDetailActivityContract.View {
    private ExpertDetailActivityPresenter presenter;
    /**
     * Read from the intent in initData and reused by the ask button and by reload; stays
     * TEACHERID_DEFAULT when the extra is missing.
     */
    private int expertId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.expert_content);
    }

    @Override
    public ExpertDetailActivityPresenter getPresenter() {
        presenter = new ExpertDetailActivityPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        findViewById(R.id.expert_back).setOnClickListener(v -> finish());
        findViewById(R.id.expert_ask).setOnClickListener(v -> {
            // USERDEFAULTID marks a user who has not logged in; bundleHere is handed on to the
            // login screen.
            if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.TEACHERID_KEY, expertId);
                startActivity(PutQuestionActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        // Read before the request below, which sends it as a string.
        expertId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        presenter.attachView(this, this);
        showLoadingView();
        presenter.getExperDetailData(String.valueOf(expertId), String.valueOf(localUserId));
    }

    @Override
    public void showExperData(ExpertDetailsEntity expertDetailsEntity) {
        // Name and title share one line separated by two spaces; the price line reads e.g. price
        // 20 with 5 answers as "提问价格: ¥20  已回答5个问题".
        ExpertDetailsEntity.EntityBean expert = expertDetailsEntity.getEntity();
        ((TextView) findViewById(R.id.expert_name)).setText(expert.getName() + "  " + expert.getTitle());
        ((TextView) findViewById(R.id.expert_intro)).setText(expert.getIntro());
        ((TextView) findViewById(R.id.expert_price)).setText("提问价格: ¥" + expert.getQuestionPrice() + "  已回答" + expert.getAnswerNum() + "个问题");
        ((SimpleDraweeView) findViewById(R.id.expert_avatar)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, expert.getAvatar()));
    }

    @Override
    public void showExperAmmountEmpty() {
        ((TextView) findViewById(R.id.expert_price)).setText("该专家暂未开放提问");
        // Hiding the button keeps the user from starting a question this expert does not accept.
        findViewById(R.id.expert_ask).setVisibility(View.GONE);
    }

    @Override
    public void showDataSuccess(ExpertDetailsEntity data) {
        showExperData(data);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the initData request with the same expert and user ids.
        presenter.getExperDetailData(String.valueOf(expertId), String.valueOf(localUserId));
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
