/*
 * Shows the user's check-in record and lets them check in for today. initData loads the record
 * through the presenter, and both that load and a check-in reply end in show, which fills the
 * totals line, the list of dates and the button label; a failed call only shows a toast.
 */
package com.talrivel.peisheng.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.DateCheckInActivityContract;
import com.talrivel.peisheng.entity.CheckInEntity;
import com.talrivel.peisheng.presenter.DateCheckInActivityPresenter;

/**
 * Daily check-in: the days checked in, the run up to today, and the check-in button.
 */
public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, CheckInEntity> implements DateCheckInActivityContract.View {
    private DateCheckInActivityPresenter presenter;
    private TextView checkInDays;
    private TextView checkInDates;
    private TextView checkInBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.check_in_layout);
    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        presenter = new DateCheckInActivityPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        checkInDays = findViewById(R.id.check_in_days);
        checkInDates = findViewById(R.id.check_in_dates);
        checkInBtn = findViewById(R.id.check_in_btn);
        findViewById(R.id.check_in_back).setOnClickListener(v -> finish());
        // The button always sends a check-in; only its label reflects whether today is already
        // done.
        checkInBtn.setOnClickListener(v -> presenter.checkIn());
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        showLoadingView();
        presenter.getCheckInShowData();
    }

    /**
     * Redraws every field from one record, e.g. totals 10 and 3 give "累计签到10天, 连续签到3天"; a null
     * date list keeps the dates already shown.
     */
    private void show(CheckInEntity.EntityBean bean) {
        checkInDays.setText("累计签到" + bean.getCheckInDays() + "天, 连续签到" + bean.getContinuousDays() + "天");
        if (bean.getDates() != null) {
            checkInDates.setText(TextUtils.join("\n", bean.getDates()));
        }
        checkInBtn.setText(bean.isTodayChecked() ? "今日已签到" : "签到");
    }

    @Override
    public void showDataSuccess(CheckInEntity data) {
        show(data.getEntity());
    }

    @Override
    public void signIn(CheckInEntity.SaveCheckInEntity signinInfoEntity) {
        // A check-in reply carries both a message and the updated record, so the screen refreshes
        // without a second load.
        showShortToast(signinInfoEntity.getMessage());
        show(signinInfoEntity.getEntity());
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {
        // Retries the same record load as initData.
        presenter.getCheckInShowData();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
