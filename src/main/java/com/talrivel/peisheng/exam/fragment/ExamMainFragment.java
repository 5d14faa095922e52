/*
 * Shows the user's exam statistics: a circular wave gauge and text fields for total questions,
 * papers taken, accuracy, average score and rank, plus buttons that open the exam activities.
 * getPresenter creates the ExamMainPresenter. initData attaches this view to it and requests the
 * data, and showDataSuccess fills the texts and restarts the WaveHelper gauge from the rank
 * percentage. The isFirst flag, set at the first onPause, decides whether onResume repeats
 * initData or only refetches. unRegisterSomething cancels the running gauge.
 */
package com.talrivel.peisheng.exam.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.LoginActivity;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.exam.acticity.ExamErrorTestActivity;
import com.talrivel.peisheng.exam.acticity.ExamFreeTestPaperActivity;
import com.talrivel.peisheng.exam.acticity.ExamMyHistoryActivity;
import com.talrivel.peisheng.exam.acticity.ExamRealTopicTestActivity;
import com.talrivel.peisheng.exam.acticity.ExamSitesActivity;
import com.talrivel.peisheng.exam.contract.ExamMainContract;
import com.talrivel.peisheng.exam.entity.ExamMainEntity;
import com.talrivel.peisheng.exam.presenter.ExamMainPresenter;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.NoDoubleClickUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.widget.WaveHelper;

public class ExamMainFragment extends BaseFragment<ExamMainPresenter, ExamMainEntity> implements ExamMainContract.View {


    @BindView(R.id.circle_waveview)
    WaveView circleWaveview;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_paperNum)
    TextView examPaperNum;
    @BindView(R.id.exam_rank)
    TextView examRank;
    @BindView(R.id.exam_right_percent)
    TextView examRightPercent;
    @BindView(R.id.exam_score)
    TextView examScore;
    @BindView(R.id.exam_dir)
    ImageView examDir;
    @BindView(R.id.exam_time)
    ImageView examTime;
    /**
     * Set by getPresenter. initData and onResume dereference it, so getPresenter has to have run
     * before either of them.
     */
    private ExamMainPresenter examMainPresenter;
    /**
     * Border color and width are used only by setBorder in initView.
     */
    private int mBorderColor = Color.parseColor("#66ffffff");
    private int mBorderWidth = 5;

    Unbinder unbinder;

    /**
     * Each call builds a new presenter and overwrites the field, so later calls from this fragment
     * go to the most recent instance.
     */
    @Override
    public ExamMainPresenter getPresenter() {

        examMainPresenter = new ExamMainPresenter(getActivity());
        return examMainPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_main;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * Sets up only the gauge's shape, border and wave colors. Its fill level is supplied later by
     * WaveHelper in showDataSuccess.
     */
    @Override
    public void initView() {
        circleWaveview.setShapeType(WaveView.ShapeType.CIRCLE);
        circleWaveview.setBorder(mBorderWidth, mBorderColor);
        circleWaveview.setWaveColor(
                Color.parseColor("#26ffffff"),
                Color.parseColor("#26ffffff"));
    }

    /**
     * Starts false and becomes true in onPause. Nothing here sets it back to false.
     */
    private boolean isFirst;

    @Override
    public void onResume() {
        super.onResume();
        // Until the first pause, every resume replays initData with the stored bundle, attaching
        // the view and fetching again. After a pause, a resume only refetches and reapplies the
        // status bar style.
        if(!isFirst){
            initData(firstBundle);
        }else{
            examMainPresenter.getExamData();
            showStatusBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = true;
    }

    /**
     * Holds the bundle from the last initData call so onResume can pass it back in.
     */
    private Bundle firstBundle;
    @Override
    protected void initData(Bundle bundle) {
        firstBundle = bundle;
        showStatusBar();
        // The view is attached to the presenter before the request is made.
        examMainPresenter.attachView(this, getActivity());
        examMainPresenter.getExamData();
    }

    /**
     * 5.0 以上的样式
     */
    private void showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void showFragment() {
        showStatusBar();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String result) {

    }



    /**
     * entity.getEntity() is dereferenced for every field, so a null inner entity throws before any
     * text is set. Values are shown exactly as String.valueOf renders them, with no formatting
     * added.
     */
    @Override
    public void showDataSuccess(ExamMainEntity entity) {
        Log.i("wtf","exam_main");
        examTotalNum.setText(String.valueOf(entity.getEntity().getTotalCount()));
        examRightPercent.setText(String.valueOf(entity.getEntity().getAccuracy()));
        examPaperNum.setText(String.valueOf(entity.getEntity().getExamCount()));
        examScore.setText(String.valueOf(entity.getEntity().getAvgScore()));
        examRank.setText(String.valueOf(entity.getEntity().getRank()));

        // rankPercent arrives as a string. A null value throws NullPointerException and
        // non-numeric text throws NumberFormatException, so the gauge never starts. The gauge of an
        // earlier load is stopped first.
        if (waveHelper != null) {
            waveHelper.cancel();
        }
        waveHelper = new WaveHelper(circleWaveview,Float.parseFloat(entity.getEntity().getRankPercent()));
        waveHelper.start();
    }


    /**
     * The user id is read again from preferences on every click, so a login completed elsewhere
     * takes effect at once. test_sites, free_group and exam_time send a user whose id equals
     * USERDEFAULTID to LoginActivity with bundleHere. wrong_test and real_test open their activity
     * regardless of login.
     */
    @OnClick({R.id.test_sites, R.id.wrong_test, R.id.free_group, R.id.real_test, R.id.exam_time, R.id.exam_dir})
    public void onViewClicked(View view) {
        localUserId = PreferencesUtils.getInt(getActivity(),Constant.USERIDKEY);
        // This check comes on top of the debouncing listener attached by the binding; a click it
        // reports as fast is ignored entirely.
        if (!NoDoubleClickUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.test_sites:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        startActivity(ExamSitesActivity.class);
                    }
                    break;
                case R.id.wrong_test:
                    startActivity(ExamErrorTestActivity.class);
                    break;
                case R.id.free_group:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        startActivity(ExamFreeTestPaperActivity.class);
                    }
                    break;
                case R.id.real_test:
                    startActivity(ExamRealTopicTestActivity.class);
                    break;
                case R.id.exam_time:
                    if (localUserId == Constant.USERDEFAULTID) {
                        startActivity(LoginActivity.class, bundleHere);
                    } else {
                        startActivity(ExamMyHistoryActivity.class);
                    }
                    break;
                case R.id.exam_dir:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the current gauge animation so a later data load or unRegisterSomething can cancel it.
     */
    private WaveHelper waveHelper;
    @Override
    public void unRegisterSomething() {
        // Stays null when no data has arrived yet, so there is nothing to cancel.
        if(waveHelper!=null){
            waveHelper.cancel();
        }
    }

    @Override
    public void applyResult() {

    }



}
