/*
 * Drives the study screen: a week calendar strip sits above a three-tab pager. The calendar's date
 * clicks open a history screen for past days. Its week changes move a counter that decides when
 * rightward week swiping is enabled. Selecting the first tab slides the calendar strip in, and
 * selecting the other two slides it out, with its measured height cached in preferences so it can
 * be restored. A sticky EventBus message can jump the pager to the second tab, and the title-bar
 * buttons route to login or to the check-in and message screens.
 */
package com.talrivel.peisheng.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.DateCheckInActivity;
import com.talrivel.peisheng.activity.HistoryLiveActivity;
import com.talrivel.peisheng.activity.LoginActivity;
import com.talrivel.peisheng.activity.MyMsgActivity;
import com.talrivel.peisheng.adapter.StudyTabFragmentAdapter;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.NoDoubleClickUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class StudyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.week_rl)
    LinearLayout weekRl;
    @BindView(R.id.study_tablayout)
    SlidingTabLayout studyTablayout;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    boolean isAnimating = false;
    private SimpleDateFormat dateFormater;
    private List<String> titleNameList;
    private List<Fragment> fmList;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private static StudyFragment instance;
    private int tempPageCount = 0;
    private int weekCalendarHeight = 0;
    private LinearLayout.LayoutParams params;
    private int tempPage;
    private boolean isFirstAni;
    private int weekRlMeasuredHeightheight;

    /**
     * Lazily creates one shared instance under a class-level lock, so every caller after the first
     * gets the same fragment object.
     */
    public static StudyFragment getInstance(){
        synchronized (StudyFragment.class){
            if (null == instance){
                instance = new StudyFragment();
            }
        }
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        //初始化日历时间
        dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        //初始化工具条
        initWeekCalender();
        //初始化横向滑动界面
        initTablayout();
        // The page listener is attached only after initTablayout has set the adapter, so
        // onPageSelected always sees the three pages.
        studyViewpager.addOnPageChangeListener(this);

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard makes initData safe to run again, because EventBus throws if the same
        // subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        showStatusBar();
    }

    private void showStatusBar() {
        //实现沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getActivity().getWindow().getDecorView();
            // Lets content draw under the status bar, which is then made transparent; this is
            // reapplied from initData, showFragment and onResume.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String reason) {

    }


    @Override
    public void applyResult() {

    }

    /**
     * fragment显示时调用
     */
    @Override
    protected void showFragment(){
        showStatusBar();
    }

    /**
     * 初始化tablayout
     */
    private void initTablayout() {
        //获取顶部tablayout名称
        String[] stringArray = getActivity().getResources().getStringArray(R.array.studyTopTab);
        // Titles and fragments are added in the same order, so tab i shows titleNameList[i] over
        // fmList[i]; the string array must hold at least three entries.
        titleNameList = new ArrayList<>();
        titleNameList.add(stringArray[0]);
        titleNameList.add(stringArray[1]);
        titleNameList.add(stringArray[2]);
        fmList = new ArrayList<>();
        fmList.add(new FreeLiveFragment());
        fmList.add(new MyCourseFragment());
        fmList.add(new DownloadFragment());
        // The adapter is created only on the first call and is then reattached to the pager.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, titleNameList);
        }
        studyViewpager.setAdapter(studyTabFragmentAdapter);
        studyTablayout.setViewPager(studyViewpager);
    }

    /**
     * 初始化weekcalender
     */
    private void initWeekCalender() {
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {

                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                int nowMonth = calendar.get(Calendar.MONTH)+1;
                int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
                Log.e("zqtime"," 点击时间为 nowMonth"+nowMonth+"---nowDay:"+nowDay);
                // The date counts as past if its year is earlier, or if it is in the current year
                // and either its month is earlier or it has the same or an earlier month with an
                // earlier day. For example, with the current month 5 and day 10, month 5 day 9
                // opens the history screen, month 5 day 10 does nothing, and month 6 day 1 shows
                // the toast.
                if(dateTime.getYear()<nowYear || dateTime.getYear()==nowYear && (dateTime.getMonthOfYear()<=nowMonth && dateTime.getDayOfMonth()<nowDay || dateTime.getMonthOfYear()<nowMonth)){
                    Intent intent = new Intent();
                    intent.putExtra("Year", dateTime.getYear());
                    intent.putExtra("Month", dateTime.getMonthOfYear());
                    intent.putExtra("Day", dateTime.getDayOfMonth());
                    intent.setClass(getActivity(), HistoryLiveActivity.class);
                    startActivity(intent);
                }else if(dateTime.getYear() == nowYear && dateTime.getMonthOfYear() == nowMonth && dateTime.getDayOfMonth() == nowDay){
                }else {
                    showShortToast("没有您指定日期的讲座");
                }
            }
        });

        weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
            @Override
            public void onWeekChange(DateTime dateTime, boolean isForward) {
                Log.i("zqweek", " Forward: " + isForward);
                // Each week change is fed to the counter so the right-swipe permission follows how
                // far back the user has paged.
                isRight(isForward);
            }
        });

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // isFirstAni stops a second hide from starting while the strip is still visible during the
        // first hide animation; it is cleared again whenever the strip is shown.
        switch (position){
            case 0:
                Log.i("zq",position+"---onPageSelected");
                if(weekRl.getVisibility() == View.GONE){
                    showWeekCalender();
                    isFirstAni = false;
                }
                // Catches the case where a hide animation was still running when tab 0 was
                // selected and only reached GONE afterwards.
                checkWeekIsVisibility();
                break;
            case 1:
            case 2:
                if(weekRl.getVisibility() ==View.VISIBLE){
                    if(!isFirstAni){
                        isFirstAni = true;
                        hideWeekCalendar();
                    }
                }
                break;
        }
    }

    /**
     * 延时500ms后再检查weekcalendar是否隐藏，隐藏则重新显示
     */
    private void checkWeekIsVisibility() {
        // The Handler is bound to the thread running this code, which is the main thread for page
        // callbacks, so the view is touched on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(weekRl.getVisibility() == View.GONE){
                    showWeekCalender();
                    isFirstAni = false;
                }
            }
        },500);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 隐藏weekcalendar
     */
    private void hideWeekCalendar() {
       final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取weekRl的测量高度
        weekRlMeasuredHeightheight = weekRl.getMeasuredHeight();
        Log.i("lalala",layoutParams.height +"+++++"+weekRlMeasuredHeightheight+"------隐藏");
        // Only the first nonzero measurement is stored; later hides never overwrite it.
        if(PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT,0)==0){
            PreferencesUtils.putInt(getActivity(),Constant.WEEK_HEIGHT,weekRlMeasuredHeightheight);
        }

        // Over 300 ms the strip slides up by its own height, fades out and has its layout height
        // driven from the measured value to 0, so the views below move up with it. It becomes GONE
        // only when the animation stops.
        ViewAnimator
                .animate(weekRl)
                .translationY(0,-weekRlMeasuredHeightheight)
                .alpha(1,0)
                .interpolator(new DecelerateInterpolator())
                .duration(300).custom(new AnimationListener.Update() {
            @Override
            public void update(View view, float value) {
                layoutParams.height = (int) value;
                view.setLayoutParams(layoutParams);
            }
        }, weekRl.getMeasuredHeight(),0).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                //隐藏控件
                weekRl.setVisibility(View.GONE);
            }
        }).start();

    }

    /**
     * 显示weekcalendar
     */
    private void showWeekCalender() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Log.i("lalala",layoutParams.height +"+++"+weekRlMeasuredHeightheight+"------");
        //获取sp存的高度
        int sp_weekHeight = PreferencesUtils.getInt(getActivity(), Constant.WEEK_HEIGHT,0);
        // If a later measurement came out smaller than the stored one, the stored height wins. For
        // example, with the field at 120 and the stored value at 180, the strip reopens to 180. A
        // field of 0 is left as 0.
        if(weekRlMeasuredHeightheight<sp_weekHeight && weekRlMeasuredHeightheight!=0){
            //刚进入页面的时候，保存是sp的高度，然后隐藏再显示则使用保存好的高度
            weekRlMeasuredHeightheight = sp_weekHeight;
        }
        // This mirrors hideWeekCalendar: the strip slides down from above, fades in and grows from
        // 0 to the chosen height. It is made VISIBLE at the start so the growth can be seen.
        ViewAnimator
                .animate(weekRl)
                //从上方平移回原位置
                .translationY(-weekRlMeasuredHeightheight,0)
                .alpha(0,1)
                //插值器
                .interpolator(new DecelerateInterpolator())
                //动画时间
                .duration(300)
                //layout高度由0 到 测量高度
                .custom(new AnimationListener.Update() {
                    @Override
                    public void update(View view, float value) {
                        layoutParams.height = (int) value;
                        Log.i("lalala",""+layoutParams.height);
                        view.setLayoutParams(layoutParams);
                    }
                },0, weekRlMeasuredHeightheight)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        //显示控件
                        weekRl.setVisibility(View.VISIBLE);
                    }
                })
                .start();

    }

    /**
     * fragment pause的时候调用保存
     */
    @Override
    public void onPause() {
        super.onPause();
        // Copies the week counter aside so onResume can restore it and reapply the swipe
        // permission.
        tempPage = tempPageCount;
        Log.i("zqweek","保存"+tempPage);
    }

    /**
     * fragment resume再执行
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.i("zqweek","获取"+tempPage);
        tempPageCount = tempPage;
        if (tempPageCount > 0) {
            Log.i("zqweek","允许滑动");
            // Re-enables rightward swiping after resume if the user had paged back before leaving.
            weekCalendar.yesRight();
        } else if (tempPageCount <= 0) {
            Log.i("zqweek","禁止滑动");
        }
        showStatusBar();
    }


    /**
     * 根据翻周方向控制是否允许向右滑动
     * @param isForward
     */
    private void isRight(boolean isForward) {
        // Paging back raises the counter and paging forward lowers it. For example, two weeks back
        // gives 2 and yesRight is called; two weeks forward again gives 0, and no call is made on
        // the calendar.
        if (!isForward) {
            tempPageCount++;
        } else {
            tempPageCount--;
        }
        if (tempPageCount > 0) {
            Log.i("zqweek","允许滑动");
            weekCalendar.yesRight();
        } else if (tempPageCount <= 0) {
            Log.i("zqweek","禁止滑动");
        }
    }

    /**
     * Because the subscription is sticky, a message posted before registration is still delivered
     * when initData registers.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message mes){
        // Only what == 111 is handled; after 300 ms the pager jumps to the second tab without
        // scroll animation, giving the pager time to be ready.
        if(mes.what == 111){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    studyViewpager.setCurrentItem(1,false);
                }
            },300);
        }
    }

    @Override
    public void unRegisterSomething() {
        if(EventBus.getDefault().isRegistered(this)){
            // This clears every sticky event on the default bus, not only this fragment's, before
            // unregistering, so the tab-jump message is not replayed on the next registration.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.public_title_checkIn, R.id.public_title_right})
    public void onViewClicked(View view) {
        // localUserId and bundleHere are inherited fields; a stored id equal to the default id is
        // treated as not logged in, and either button then opens login.
        localUserId = PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        Log.i("zq", "顶部点击事件: " + localUserId);
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            // Repeated taps within the utility's fast-click window are dropped before any screen
            // is started.
            if (NoDoubleClickUtils.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.public_title_checkIn:
                    startActivity(DateCheckInActivity.class);
                    break;
                case R.id.public_title_right:
                    Log.i("zq", "onViewClicked: 点击进入消息");
                    startActivity(MyMsgActivity.class);
                    break;
            }
        }
    }

}
