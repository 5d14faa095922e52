/*
 * Runs a course detail screen that loads the course directory, turns it into tabs, and plays
 * whichever catalog entry the user picks. The presenter fetches the directory, and
 * showCourseDirData builds the tab fragments and posts the directory to them as a sticky EventBus
 * message. A tap on the start button, a purchase event or a chapter chosen in a fragment then
 * leads to getVideoPlayCode. onPlayCodeSuccess picks a path by material type: the VOD player with
 * STS credentials, a live room, a replay token fetched over HTTP, or a document page. While a
 * video plays and an order number is present, a one-minute Timer drives playerHandler to save play
 * records. Pause, completion, stop and teardown also save records, and changeDirUIMap carries the
 * selected directory position to the fragments over EventBus.
 */
package com.talrivel.peisheng.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.baijiahulian.live.ui.LiveSDKWithUI;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.CourseDirPlayContract;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.CourseDetailToOtherMessage;
import com.talrivel.peisheng.entity.CourseFrgToAcMessage;
import com.talrivel.peisheng.entity.CourseMessage;
import com.talrivel.peisheng.entity.DirectoryMessage;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.entity.TokenEntity;
import com.talrivel.peisheng.fragment.CourseDetailDirectoryFragment;
import com.talrivel.peisheng.fragment.CourseDetailFeedbackFragment;
import com.talrivel.peisheng.fragment.CourseDetailFragment;
import com.talrivel.peisheng.presenter.CourseDirPlayPresenter;
import com.talrivel.peisheng.util.BJYMD5;
import com.talrivel.peisheng.util.BundleFactory;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.ToastUtil;
import com.talrivel.peisheng.util.UriUtils;
import com.talrivel.peisheng.widget.GotoCourseExamPop;
import com.talrivel.peisheng.widget.ProtocolPop;
import com.talrivel.vodplayerview.constants.PlayParameter;
import com.talrivel.vodplayerview.utils.ScreenUtils;
import com.talrivel.vodplayerview.view.choice.AlivcShowMoreDialog;
import com.talrivel.vodplayerview.view.control.ControlView;
import com.talrivel.vodplayerview.view.more.AliyunShowMoreValue;
import com.talrivel.vodplayerview.view.more.ShowMoreView;
import com.talrivel.vodplayerview.view.more.SpeedValue;
import com.talrivel.vodplayerview.widget.AliyunScreenMode;
import com.talrivel.vodplayerview.widget.AliyunVodPlayerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des  课程详情
 */
public class CourseDetailAliyunActivity extends BaseActivity<CourseDirPlayPresenter, CourseDetailEntity> implements CourseDirPlayContract.View, GotoCourseExamPop.OnGotoCourseExamClickListener {
    /**
     * Bound to the view pager in initTablayout, so its tab titles come from titleNameList.
     */
    @BindView(R.id.course_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.course_detail_viewpager)
    ViewPager courseDetailViewpager;
    @BindView(R.id.course_image)
    SimpleDraweeView courseImage;
    @BindView(R.id.player_layout)
    FrameLayout playerLayout;
    /**
     * Created and stored by getPresenter; initView attaches it, and every network request below
     * goes through it, so getPresenter must run before initView.
     */
    private CourseDirPlayPresenter courseDirPlayPresenter;
    private int courseId;
    private String courseType;
    private int packCourseId;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Tab titles, kept in the same order as fmList so that title i labels fragment i; both lists
     * are rebuilt on each initTablayout call.
     */
    private List titleNameList;
    private List fmList;
    private boolean isPlay;
    /**
     * -1 means no catalog entry is selected; fromDirFirst also returns -1 when nothing is
     * playable, and unRegisterSomething only saves a record when this is not -1.
     */
    private int catalogId = -1;
    private String videoUrl;
    private DirectoryMessage directoryMessage;
    private boolean isBuy;
    private int audioCurrentDuration;
    private GotoCourseExamPop gotoCourseExamPop;
    /**
     * Directory position shared with the fragments, keyed by the DIR_LEVEL constants and filled
     * with -1 by initDirUIMap; it is posted as is by changeDirUIState.
     */
    private Map<String, Integer> changeDirUIMap;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private String teacherName;
    private int teacherId;
    private String courseImgUrl;
    private String orderNo;
    private boolean isLevel_2;
    private boolean isLevel_3;
    private int tempCatalogIndex, tempSubCatalogIndex;
    /**
     * Replaced by the play URL in onPlayCodeSuccess before it is used as the vid in
     * onAliyunPlayCodeSuccess.
     */
    private String videoCode = "6e783360c811449d8692b2117acc9212";
    private String courseName;
    private AliyunVodPlayerView mAliyunVodPlayerView = null;
    private AliyunScreenMode currentScreenMode = AliyunScreenMode.Small;
    private String VIDEO_TAG = "zqvideo";
    /**
     * One-minute periodic timer that feeds playerHandler; callers cancel it before scheduling a
     * new one in the first-frame path, and on completion, stop and teardown.
     */
    private Timer recordTimer;
    /**
     * finish 1 未看完
     * 2 已看完
     */
    private int finish = 1;
    private int REQUESTCODE = 603;
    private AlivcShowMoreDialog showMoreDialog;
    /**
     * Configures the player view and registers its listeners; onPlayCodeSuccess calls it for every
     * video or audio entry before asking for STS credentials, so the view is ready when
     * onAliyunPlayCodeSuccess hands it the source.
     */
    private void initAliyunPlayerView(){
        mAliyunVodPlayerView = findViewById(R.id.video_view);
        /*
        保持屏幕敞亮(录制,播放过程中)
         */
        mAliyunVodPlayerView.setKeepScreenOn(true);
        /*
        设置主题
         */
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Blue);
        /*
        设置是否自动播放
         */
        mAliyunVodPlayerView.setAutoPlay(true);

        // The cover is the course image passed in by the intent, shown until the first frame.
        mAliyunVodPlayerView.setCoverUri(courseImgUrl);

        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
            }
        });
        /*
        监听网络状况
         */
        mAliyunVodPlayerView.setNetConnectedListener(new AliyunVodPlayerView.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean connected) {

            }

            @Override
            public void onNetUnConnected() {

            }
        });
        /*
        监听播放器结束状态
         */
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Records are saved only for an order number; when the video ends, finish becomes
                // 2 so the server is told the entry was watched through.
                if (!TextUtils.isEmpty(orderNo)) {
                    if (recordTimer != null) {
                        recordTimer.cancel();
                    }
                    CourseDetailAliyunActivity.this.finish = 2;
                    Log.i("lala", "Completion" + "总:" + (double) mAliyunVodPlayerView.getDuration() / 1000 + "现在位置" + (double) mAliyunVodPlayerView.getCurrentPosition() / 1000 + "courseId:" + courseId + "catalogId:" + catalogId + "orderNo:" + orderNo + "finish:" + finish + "orderNo:" + orderNo + "addtime:" + (addtime - 60));
                    // Positions from the player are in milliseconds and are cut to whole seconds
                    // by integer division, e.g. 90500 ms is sent as "90".
                    courseDirPlayPresenter.getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(finish), String.valueOf(mAliyunVodPlayerView.getCurrentPosition() / 1000), String.valueOf(addtime - 60), String.valueOf(mAliyunVodPlayerView.getDuration() / 1000), String.valueOf(orderNo));
                }

            }
        });
        /**
         * 监听切换清晰度状态。
         */
        mAliyunVodPlayerView.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
            @Override
            public void onChangeQualitySuccess(String finalQuality) {
            }

            @Override
            public void onChangeQualityFail(int code, String msg) {
            }
        });
        mAliyunVodPlayerView.setOnStoppedListener(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {

            }

        });
        mAliyunVodPlayerView.setmOnPlayerViewClickListener(new AliyunVodPlayerView.OnPlayerViewClickListener() {
            @Override
            public void onClick(AliyunScreenMode screenMode, AliyunVodPlayerView.PlayViewType viewType) {

            }

        });
        mAliyunVodPlayerView.setOnUrlTimeExpiredListener(new IAliyunVodPlayer.OnUrlTimeExpiredListener() {

            @Override
            public void onUrlTimeExpired(String url, String vid) {
            }
        });
        mAliyunVodPlayerView.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
                // Opens the speed, brightness and volume dialog each time the player's more button
                // is pressed.
                openShowMoreDialog();
            }
        });
        /**
         * 监听播放暂停状态。
         */
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState) {

                // The state passed here decides the record logic: a click seen in Started stops
                // the minute timer and saves once, and a click seen in Paused saves once and
                // starts a fresh timer.
                if (playerState == IAliyunVodPlayer.PlayerState.Started) {
                    if (!TextUtils.isEmpty(orderNo)) {


                        Log.i("lala", "暂停总时长:" + mAliyunVodPlayerView.getDuration() + "现在位置" + mAliyunVodPlayerView.getCurrentPosition() + "courseId:" + courseId + "catalogId:" + catalogId + "orderNo:" + orderNo + "finish:" + finish + "orderNo:" + orderNo + "addtime:" + (addtime - 60));

                        if (recordTimer != null) {
                            recordTimer.cancel();
                        }

                        courseDirPlayPresenter.getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(finish), String.valueOf(mAliyunVodPlayerView.getCurrentPosition() / 1000), String.valueOf(addtime - 60), String.valueOf(mAliyunVodPlayerView.getDuration() / 1000), String.valueOf(orderNo));

                    }


                } else if (playerState == IAliyunVodPlayer.PlayerState.Paused) {
                    if (!TextUtils.isEmpty(orderNo)) {
                        Log.i("lala", "时间开始:" + mAliyunVodPlayerView.getDuration() + "现在位置" + mAliyunVodPlayerView.getCurrentPosition() + "courseId:" + courseId + "catalogId:" + catalogId + "orderNo:" + orderNo + "finish:" + finish + "orderNo:" + orderNo + "addtime:" + (addtime - 60));
                        courseDirPlayPresenter.getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(finish), String.valueOf(mAliyunVodPlayerView.getCurrentPosition() / 1000), String.valueOf(addtime - 60), String.valueOf(mAliyunVodPlayerView.getDuration() / 1000), String.valueOf(orderNo));
                        // The timer has no initial delay, so the first tick reaches playerHandler
                        // at once and later ticks follow every 60000 ms.
                        recordTimer = new Timer();
                        recordTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = playerHandler.obtainMessage();
                                msg.arg1 = 1;
                                playerHandler.sendMessage(msg);
                            }
                        }, 0, 1000 * 60);

                    }

                }
            }
        });
        /*
        监听播放器信息
         */
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {

                // Tracking starts only when the player's debug info holds an "open-stream" entry
                // and an order number exists; finish and addtime are reset so each entry is
                // counted from zero.
                if (mAliyunVodPlayerView.getAllDebugInfo().get("open-stream") != null && !TextUtils.isEmpty(orderNo)) {
                    finish = 1;
                    addtime = 0;
                    Log.i("lala视频1", " 第一帧开始播放 \n" + "courseId:" + courseId + "catalogId:" + catalogId + "orderNo:" + orderNo + "finish:" + finish + "orderNo:" + orderNo + "addtime:" + (addtime - 60));
                    courseDirPlayPresenter.getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(finish), String.valueOf(mAliyunVodPlayerView.getCurrentPosition() / 1000), String.valueOf(addtime - 60), String.valueOf(mAliyunVodPlayerView.getDuration() / 1000), String.valueOf(orderNo));

                    // 切换章节时先停掉上一节的计时
                    if (recordTimer != null) {
                        recordTimer.cancel();
                    }
                    recordTimer = new Timer();
                    recordTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // The task runs on the Timer thread; the catch covers a tick that
                                // lands after onDestroy has set playerHandler to null but before
                                // the timer is cancelled.
                                Message msg = playerHandler.obtainMessage();
                                msg.arg1 = 1;
                                playerHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0, 1000 * 60);
                }

            }
        });

    }


    @Override
    protected View injectTarget() {
        // The view pager is the view handed back to the base class as the injection target.
        return findViewById(R.id.course_detail_viewpager);
    }

    @Override
    public CourseDirPlayPresenter getPresenter() {

        // Kept in a field because the callbacks and event handlers below use the same presenter
        // instance.
        courseDirPlayPresenter = new CourseDirPlayPresenter(this);
        return courseDirPlayPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail_aliyun;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        // The presenter is attached before any request is made, because getIntentData and the
        // later initData rely on it receiving this view.
        courseDirPlayPresenter.attachView(this, this);
        // EventBus throws when the same subscriber is registered twice, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The intent data must be read before initData sends courseId and orderNo to the
        // presenter.
        getIntentData();
        initDirUIMap();
        gotoCourseExamPop = new GotoCourseExamPop(this);
        gotoCourseExamPop.setOnGotoCourseExamClickListener(this);

    }

    private void getIntentData() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, Constant.DEFAULT_COURSEID);
        // A missing course id shows the empty view, but the other extras are still read.
        if (courseId == Constant.DEFAULT_COURSEID) {
            showEmptyView("没有有效的课程");
        }
        courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
        teacherName = getIntent().getStringExtra(Constant.COURSE_TEACHER);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
    }

    @Override
    protected void initData() {
        // The message is created here and filled later in showCourseDirData when the directory
        // arrives.
        directoryMessage = new DirectoryMessage();
        courseDirPlayPresenter.getCourseDirectory(String.valueOf(courseId), orderNo);
    }

    @Override
    public void setAdapter() {

    }

    /**
     * For a bought course the tabs are strings[0], strings[1] and strings[2]; otherwise strings[1]
     * and the directory fragment are left out, giving two tabs in the same order.
     */
    private void initTablayout(boolean isBuy) {
        String[] strings = getResources().getStringArray(R.array.courseDetailTopTab);
        titleNameList = new ArrayList();
        titleNameList.add(strings[0]);
        if (isBuy) {
            titleNameList.add(strings[1]);
        }
        titleNameList.add(strings[2]);

        fmList = new ArrayList<>();
        // One bundle is shared by all fragments; the order number is added only when it is
        // non-empty, so fragments can tell bought from not bought.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseType);
        if (orderNo != null && !TextUtils.isEmpty(orderNo)) {
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
        }
        CourseDetailFragment courseDetailFragment = new CourseDetailFragment();
        CourseDetailFeedbackFragment feedbackFragment = new CourseDetailFeedbackFragment();
        courseDetailFragment.setArguments(bundle);
        feedbackFragment.setArguments(bundle);
        fmList.add(courseDetailFragment);
        if (isBuy) {
            CourseDetailDirectoryFragment directoryFragment = new CourseDetailDirectoryFragment();
            directoryFragment.setArguments(bundle);
            fmList.add(directoryFragment);
        }
        fmList.add(feedbackFragment);


        CourseDetailViewPagerAdapter adapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        courseDetailViewpager.setAdapter(adapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }

    /**
     * 课程目录展示
     */
    @Override
    public void showCourseDirData(CourseDetailEntity.DirectoryEntity entity) {
        // The tabs depend on whether the course is bought, so they can only be built once the
        // directory response is in.
        initTablayout(entity.getEntity().isBuy());
        this.directoryEntity = entity;
        directoryMessage.what = 21;
        directoryMessage.courseType = courseType;
        directoryMessage.teacherName = teacherName;
        directoryMessage.courseId = courseId;
        directoryMessage.directoryEntity = directoryEntity;
        // Posted sticky so that fragments created by initTablayout still receive the directory
        // (what 21) after they register.
        EventBus.getDefault().postSticky(directoryMessage);
        // Takes the id of the first course in the list, which is later passed to the exam page for
        // package courses; an empty course list makes get(0) throw.
        packCourseId = directoryEntity.getEntity().getCourseList().get(0).getId();
        courseImage.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
    }

    /**
     * 判断视频观看资格
     */
    @Override
    public void showVideoPlayCodeError(String errorMessage) {
        Log.i("lala", "同意协议");
        // Any play-code error leads to the protocol popup; the error text is not shown, and
        // agreeing sends getAgreePlayProtocol for this course.
        ProtocolPop protocolPop = new ProtocolPop(this);
        protocolPop.showPopupWindow();
        protocolPop.setOnKnowClickListener(new ProtocolPop.OnKnowClickListener() {
            @Override
            public void clicklistener() {
                Log.i("lala", "协议点击同意");
                courseDirPlayPresenter.getAgreePlayProtocol(String.valueOf(courseId));
                protocolPop.dismiss();
            }
        });

    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity entity) {

        String materialType = entity.getEntity().getMaterialTypeKey();
        videoCode = entity.getEntity().getPlayUrl();
        String liveCodeUrl = entity.getEntity().getMaterial().getStudentCode();
        String liveReplayCode = entity.getEntity().getMaterial().getPlaybackCode();
        String baomiCode = entity.getEntity().getMaterial().getRoomId();

        courseName = entity.getEntity().getCatalogName();
        // Video and audio share the STS path: the view is built first, then credentials are
        // requested and applied in onAliyunPlayCodeSuccess.
        if (materialType.equals(Constant.VIDEO) || materialType.equals(Constant.AUDIO)) {
            PlayParameter.PLAY_PARAM_TYPE = "vidsts";
            //sts方式
            if (!TextUtils.isEmpty(videoCode)) {
                initAliyunPlayerView();
                courseDirPlayPresenter.getAliyunVideoPlayCode();

            } else {
                showShortToast("视频码错误！");
                return;
            }


        } else if (materialType.equals(Constant.LIVE)) {
            // For live material, play state 1 means not started, 2 means live now and 3 means
            // ended; any other state does nothing.
            PlayParameter.PLAY_PARAM_TYPE = "localSource";
            if (!TextUtils.isEmpty(liveCodeUrl)) {
                switch (entity.getEntity().getPlayState()) {
                    case 1:
                        //未开始
                        showShortToast("直播暂未开始");
                        return;
                    case 2:
                        // The saved user name becomes the display name, with "Android用户" when it
                        // is empty; a failed entry shows a toast.
                        LiveSDKWithUI.enterRoom(this, liveCodeUrl, TextUtils.isEmpty(PreferencesUtils.getString(this, Constant.USER_NAME_KEY)) ? "Android用户" : PreferencesUtils.getString(this, Constant.USER_NAME_KEY), s -> ToastUtil.showShort("进入直播失败"));
                        //直播进行中
                        break;
                    case 3:
                        //直播结束
                        getPlayBackToken("YOUR_PARTNER_ID", baomiCode, TextUtils.isEmpty(liveReplayCode) ? "0" : liveReplayCode, "0");
                        break;
                }
            } else {
                showShortToast("暂无直播");
                return;
            }

        } else if (materialType.equals(Constant.ARTICLE)) {
            // Article material opens the document reader and does not touch the player.
            moveToDocPage(entity);
        }


    }

    /**
     * Signs the request by joining the parameters as key=value pairs in alphabetical key order,
     * appending the partner key and taking the MD5; the server checks the same string, so the
     * order must not change.
     */
    private void getPlayBackToken(String partner_id, String room_id, String session_id, String expires_in) {

        // The timestamp is in seconds, e.g. 123456789012 ms becomes "123456789".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = "expires_in=" + expires_in;
        sign += "&partner_id=" + partner_id;
        sign += "&room_id=" + room_id;
        sign += "&session_id=" + session_id;
        sign += "&timestamp=" + timestamp;
        sign = BJYMD5.getMD5(sign + "&partner_key=YOUR_PARTNER_KEY")
        ;
        OkHttpClient mOkHttpClient = new OkHttpClient();

        RequestBody formBody = new FormBody.Builder()
                .add("partner_id", partner_id)
                .add("room_id", room_id)
                .add("session_id", session_id)
                .add("expires_in", expires_in)
                .add("timestamp", timestamp)
                .add("sign", sign)
                .build();
        Request request = new Request.Builder()

                .url(Address.PLAYBACK_HOST + "openapi/playback/getPlayerToken")
                .post(formBody)
                .build();

        Call call = mOkHttpClient.newCall(request);

        // enqueue runs the callbacks on an OkHttp worker thread, so UI work is moved to the main
        // thread with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body can be read only once; it is parsed straight into TokenEntity.
                TokenEntity tokenEntity = new Gson().fromJson(response.body().string(), TokenEntity.class);
                // Code 0 means a token was issued, and it is used with the same room and session
                // to enter the replay room.
                if (tokenEntity.getCode() == 0) {
                    PBRoomUI.enterPBRoom(CourseDetailAliyunActivity.this, room_id, tokenEntity.getData().getToken(), session_id, new PBRoomUI.OnEnterPBRoomFailedListener() {
                        @Override
                        public void onEnterPBRoomFailed(String errorMsg) {
                            ToastUtil.showShort(errorMsg);
                        }
                    });
                } else {
                    // The answer arrives off the main thread, where no toast can be shown.
                    runOnUiThread(() -> ToastUtil.showShort(tokenEntity.getMsg() + " code:" + tokenEntity.getCode()));
                }

            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> ToastUtil.showShort("进入回放失败"));
            }
        });
    }

    @Override
    public void onAliyunPlayCodeSuccess(PlayInfoEntity entity) {
        // Pairs the vid saved in onPlayCodeSuccess with the temporary key, secret and token from
        // this response.
        PlayInfoEntity.EntityBean securityTokenInfo = entity.getEntity().getSecurityTokenInfo();
        AliyunVidSts vidsts = new AliyunVidSts();
        vidsts.setVid(videoCode);
        vidsts.setAcId(securityTokenInfo.getAccessKeyId());
        vidsts.setAkSceret(securityTokenInfo.getAccessKeySecret());
        vidsts.setSecurityToken(securityTokenInfo.getSecurityToken());
        vidsts.setTitle(courseName);
        VcPlayerLog.e("lala", "accessKeyId = " + securityTokenInfo.getAccessKeyId());
        // The cover image and start button are hidden only when a player view exists to take the
        // source.
        if (mAliyunVodPlayerView != null) {
            Log.i("lala", "开始播放");
            mAliyunVodPlayerView.setVidSts(vidsts);
            courseImage.setVisibility(View.GONE);
            playerStart.setVisibility(View.GONE);
        }


    }

    /**
     * 获取观看资格
     */
    @OnClick({R.id.player_start})
    public void onClick() {
        // A user who is not logged in is sent to login, and no play code is requested.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        // An empty videoUrl means nothing is playing yet, so a play code is requested; otherwise
        // the tap only logs.
        if (TextUtils.isEmpty(videoUrl)) {
            if (isBuy) {
                // fromDirFirst reads directoryEntity, which is null until the directory has
                // loaded, so a tap before that lands in the catch.
                try {
                    catalogId = fromDirFirst();
                } catch (Exception e) {
                    showShortToast("没有有效的课程!");
                }
                if (catalogId == -1) {
                    showShortToast("没有有效的课程!");
                } else {
                    courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
                    changeDirUIState();
                }
            } else {
                //准备播放第一个章节
                courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), null, null, null);
            }
        } else {
            Log.i("lala", "videoUrl不是空 视频再次播放");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message msg) {
        if (msg.what == 1101) {
            isBuy = (boolean) msg.obj;
            if (isBuy) {
                catalogId = fromDirFirst();
                if (catalogId == -1) {
                    showShortToast("没有有效的课程!");
                } else {
                    courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
                    changeDirUIState();
                }
            } else {
                if (TextUtils.isEmpty(videoUrl)) {
                    courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), null, null, null);
                }

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage message) {
        if (message.flag == 24) {
            courseName = message.courseName;
            catalogId = message.id;
            changeDirUIMap.put(Constant.DIR_LEVEL_1, message.courseIndex);
            if (message.isCatalog) {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
            } else {
                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
            }
            changeDirUIMap.put(Constant.DIR_LEVEL_2, message.parentIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, message.subIndex);
            audioCurrentDuration = 0;
            courseDirPlayPresenter.getVideoPlayCode(String.valueOf(courseId), String.valueOf(message.id), orderNo, null);
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if (message.what == 120) {
            courseDetailToOtherMessage = message;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage message) {
        if (message.what == 1102) {
            isBuy = true;
            orderNo = message.orderNo;
            teacherId = message.teacherId;
        }
    }

    /**
     * 目录页探测第一节
     */
    private int fromDirFirst() {
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> courseList = directoryEntity.getEntity().getCourseList();
        //一级ui
        for (int index = 0; index < courseList.size(); index++) {
            changeDirUIMap.put(Constant.DIR_LEVEL_1, index);
            //二级数据
            List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean> catalogList = directoryEntity.getEntity().getCourseList().get(index).getCourse().getCatalogList();
            for (int catalogIndex = 0; catalogIndex < catalogList.size(); catalogIndex++) {
                int catalogIdTemp = catalogList.get(catalogIndex).getMaterialId();
                if (catalogIdTemp > 0) {
                    int rsCatalogId = catalogList.get(catalogIndex).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                    // A hit at level 2 sets only level 2 and the catalog flag; DIR_LEVEL_3 keeps
                    // whatever value it had before.
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                    return rsCatalogId;
                } else {
                    //三级数据
                    List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean> subCatalogList = catalogList.get(catalogIndex).getSubCatalogList();
                    for (int subIndex = 0; subIndex < subCatalogList.size(); subIndex++) {
                        int subCatalogIdTemp = subCatalogList.get(subIndex).getMaterialId();
                        if (subCatalogIdTemp > 0) {
                            int rsCatalogId = subCatalogList.get(subIndex).getId();
                            changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                            changeDirUIMap.put(Constant.DIR_LEVEL_3, subIndex);
                            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                            return rsCatalogId;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @BindView(R.id.player_start)
    ImageView playerStart;

    /**
     * 播放器右下角点击 更多显示
     */

    private void openShowMoreDialog() {
        // A new dialog is built on each call and seeded with the player's current speed, volume
        // and brightness, so the controls open at the live values.
        showMoreDialog = new AlivcShowMoreDialog(this);
        AliyunShowMoreValue showMoreValue = new AliyunShowMoreValue();
        showMoreValue.setSpeed(mAliyunVodPlayerView.getCurrentSpeed());
        showMoreValue.setVolume(mAliyunVodPlayerView.getCurrentVolume());
        showMoreValue.setScreenBrightness(mAliyunVodPlayerView.getCurrentScreenBrigtness());

        ShowMoreView showMoreView = new ShowMoreView(CourseDetailAliyunActivity.this, showMoreValue);
        showMoreDialog.setContentView(showMoreView);
        showMoreDialog.show();
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {

            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // Each speed radio button maps to one SpeedValue; an id outside these four leaves
                // the speed unchanged.
                if (checkedId == R.id.rb_speed_normal) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.One);
                } else if (checkedId == R.id.rb_speed_onequartern) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneQuartern);
                } else if (checkedId == R.id.rb_speed_onehalf) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.OneHalf);
                } else if (checkedId == R.id.rb_speed_twice) {
                    mAliyunVodPlayerView.changeSpeed(SpeedValue.Twice);
                }
            }
        });
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                // The seek bar progress is passed straight to the player as brightness, and below
                // as volume, with no scaling.
                mAliyunVodPlayerView.setCurrentScreenBrigtness(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }

        });

        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onStart(SeekBar seekBar) {

            }

            @Override
            public void onProgress(SeekBar seekBar, int progress, boolean fromUser) {
                mAliyunVodPlayerView.setCurrentVolume(progress);
            }

            @Override
            public void onStop(SeekBar seekBar) {

            }

        });
    }


    /**
     * 进入文档阅读页
     */
    private void moveToDocPage(PlayInfoEntity playInfoEntity) {
        // The share message may still be null here if the sticky info (what 120) has not arrived.
        startActivity(DocDetailActivity.class,
                BundleFactory.builder()
                        .putData(Constant.COURSE_NAME, courseName)
                        .putData(Constant.COURSE_URL_KEY, playInfoEntity.getEntity().getPlayUrl())
                        .putData(Constant.COURSE_IMG_KEY, courseImgUrl)
                        .putData(Constant.COURSE_TIME, playInfoEntity.getEntity().getCreateTime())
                        .putData(Constant.COURSE_STU_NUM, playInfoEntity.getEntity().getStudyNum())
                        .putData(Constant.COURSE_CONTENT, playInfoEntity.getEntity().getArticleContext())
                        .putData(Constant.COURSEID, courseId)
                        .putData(Constant.CATALOG_ID, playInfoEntity.getEntity().getId())
                        .putData(Constant.ORDER_NUM_KEY, orderNo)
                        .putData(Constant.SHARE_MESSAGE, courseDetailToOtherMessage)
                        .end()
        );
    }


    /**
     * 初始化二级目录数组
     */

    private void initDirUIMap() {
        // Every level starts at -1, meaning no position has been selected yet.
        changeDirUIMap = new HashMap<String, Integer>();
        changeDirUIMap.put(Constant.DIR_LEVEL_1, -1);
        changeDirUIMap.put(Constant.DIR_LEVEL_2, -1);
        changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, -1);
    }


    @Override
    public void onGotoCourseExamClick() {
        //跳转至相应目录页面
        if (isLevel_3 == true && tempCatalogIndex == 0) {
            changeDirUIMap.put(Constant.DIR_LEVEL_3, tempSubCatalogIndex);
            changeDirUIState();
        } else if (isLevel_2 == true && isLevel_3 == false) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);

        } else if (isLevel_2 && isLevel_3) {
            changeDirUIMap.put(Constant.DIR_LEVEL_2, tempCatalogIndex);
            changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
            changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
        }

        //跳转至考试页面
        Bundle bundle = BundleFactory.builder().putData(Constant.COURSEID, courseId).putData(Constant.CATALOG_ID, catalogId).end();
        // Package courses pass the first course id from the directory; other courses pass -1.
        if (courseType.equals(Constant.PACKAGE)) {
            bundle.putInt(Constant.PACKCOURSE_ID, packCourseId);
        } else {
            bundle.putInt(Constant.PACKCOURSE_ID, -1);
        }
        startActivity(CourseExamActivity.class, bundle);
        // The popup is dismissed after the exam page is started.
        gotoCourseExamPop.dismiss();
    }

    private void changeDirUIState() {
        Message msg = new Message();
        msg.what = 1103;
        // The map object itself is posted, not a copy, so later puts are visible to any receiver
        // that keeps the reference.
        msg.obj = changeDirUIMap;
        EventBus.getDefault().post(msg);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAliyunVodPlayerView != null) {
            //处理全屏下的返回键
            if (!mAliyunVodPlayerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        //全屏时返回键先切回小屏
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // In full screen, back first returns the player to small mode instead of leaving the
            // screen.
            if (currentScreenMode == AliyunScreenMode.Full) {
                mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Message msg = new Message();
        msg.what = 1104;
        // what 1104 tells subscribers that the activity came back to the foreground.
        EventBus.getDefault().post(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            // The timer is cancelled before the final save so no tick races it; onStop also saves
            // when the player is stopped without being destroyed.
            if (recordTimer != null) {
                recordTimer.cancel();
            }

            if (!TextUtils.isEmpty(orderNo)) {

                Log.i("lala", "onStop总时长:" + mAliyunVodPlayerView.getDuration() + "现在位置" + mAliyunVodPlayerView.getCurrentPosition() + "courseId:" + courseId + "catalogId:" + catalogId + "orderNo:" + orderNo + "finish:" + finish + "orderNo:" + orderNo + "addtime:" + (addtime - 60));

                courseDirPlayPresenter.getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(finish), String.valueOf(mAliyunVodPlayerView.getCurrentPosition() / 1000), String.valueOf((addtime - 60)), String.valueOf(mAliyunVodPlayerView.getDuration() / 1000), String.valueOf(orderNo));


            }
            // The player is stopped after the record is sent, because the save reads the current
            // position and duration from it.
            mAliyunVodPlayerView.onStop();
        }

    }

    /**
     * Runs on the main thread for each timer tick with arg1 1 and saves a record. addtime grows by
     * 60 per tick, and addtime - 60 is sent as watched time: the first tick makes addtime 60 and
     * sends 0, the second makes it 120 and sends 60.
     */
    private Handler playerHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Ticks that arrive after the player view is released are dropped.
            if (mAliyunVodPlayerView == null) {
                return;
            }
            if (msg.arg1 == 1) {
                addtime += 60;
                Log.i("lala", "时间总时长:" + mAliyunVodPlayerView.getDuration() / 1000 + "现在位置" + mAliyunVodPlayerView.getCurrentPosition() / 1000 + "courseId:" + courseId + "catalogId:" + catalogId + "orderNo:" + orderNo + "finish:" + finish + "orderNo:" + orderNo + "addtime:" + (addtime - 60));

                courseDirPlayPresenter.getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(finish), String.valueOf(mAliyunVodPlayerView.getCurrentPosition() / 1000), String.valueOf(addtime - 60), String.valueOf(mAliyunVodPlayerView.getDuration() / 1000), String.valueOf(orderNo));
            }
        }
    };
    /**
     * Watched time in seconds, counted in 60-second steps by playerHandler; the first-frame
     * callback resets it to 0.
     */
    long addtime = 0;

    @Override
    public void unRegisterSomething() {
        // Only a screen where a catalog entry was selected has a record to save; EventBus is
        // unregistered either way.
        if (catalogId != -1) {
            if (mAliyunVodPlayerView != null) {
                if (recordTimer != null) {
                    recordTimer.cancel();
                }

                if (!TextUtils.isEmpty(orderNo)) {

                    courseDirPlayPresenter.getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(finish), String.valueOf(mAliyunVodPlayerView.getCurrentPosition() / 1000), String.valueOf((addtime - 60)), String.valueOf(mAliyunVodPlayerView.getDuration() / 1000), String.valueOf(orderNo));

                    Log.i("lala", "Destroy总时长:" + mAliyunVodPlayerView.getDuration() / 1000 + "现在位置" + mAliyunVodPlayerView.getCurrentPosition() / 1000 + "courseId:" + courseId + "catalogId:" + catalogId + "orderNo:" + orderNo + "finish:" + finish + "orderNo:" + orderNo + "addtime:" + (addtime - 60));
                    addtime = 0;
                }
                // The player is released and nulled here, so the null check in onDestroy skips it.
                mAliyunVodPlayerView.onDestroy();
                mAliyunVodPlayerView = null;

            }

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            // Removing all sticky events keeps the directory and share messages from reaching the
            // next screen that registers.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both focus and configuration changes resize the player, so it tracks the current
        // orientation.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
                // Portrait gives a 16:9 frame from the screen width, e.g. a width of 1080 gives
                // 1080 × 9 / 16 = 607.5, cut to 607.
                layoutParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                playerLayout.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams aliPlayerViewParams = mAliyunVodPlayerView.getLayoutParams();
                aliPlayerViewParams.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
                aliPlayerViewParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                if (!isStrangePhone()) {
                    mAliyunVodPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                playerLayout.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams aliPlayerViewParams = mAliyunVodPlayerView.getLayoutParams();
                aliPlayerViewParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                aliPlayerViewParams.width = FrameLayout.LayoutParams.MATCH_PARENT;

            }
        }


    }

    protected boolean isStrangePhone() {
        // Matches Build.DEVICE against a fixed list, ignoring case; two entries also require a
        // matching Build.MANUFACTURER.
        boolean strangePhone = "mx5".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Redmi Note2".equalsIgnoreCase(android.os.Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hwH60-L02".equalsIgnoreCase(android.os.Build.DEVICE)
                || "hermes".equalsIgnoreCase(android.os.Build.DEVICE)
                || ("V4".equalsIgnoreCase(android.os.Build.DEVICE) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(android.os.Build.DEVICE) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER));
        VcPlayerLog.e("lfj1115 ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + strangePhone);
        return strangePhone;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Each release is null-checked because unRegisterSomething may have already destroyed the
        // player.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        if (playerHandler != null) {
            playerHandler.removeMessages(1);
            // The handler is nulled here, so any timer tick still in flight falls into the catch
            // in the first-frame task.
            playerHandler = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    @Override
    public void showDataSuccess(CourseDetailEntity entity) {

    }
}
