/*
 * Shows one document-style lesson: getIntentMsg reads the course fields from the launching intent,
 * and initData writes them into the header views and renders the rich-text body, so initView must
 * run before initData. When the intent carries an audio code, the audio bar is shown and
 * CourseAudioPlayService is started and bound. From then on, progress and play state arrive over
 * EventBus on the main thread, and the bar's buttons call into the bound binder. A broadcast
 * receiver pauses that audio when output becomes noisy or a call starts. Reaching the bottom of
 * the scroll view records study progress, and unRegisterSomething undoes every registration made
 * in initView.
 */
package com.talrivel.peisheng.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.entity.CourseAudioMessage;
import com.talrivel.peisheng.entity.CourseDetailToOtherMessage;
import com.talrivel.peisheng.exam.acticity.ExamPhotoActivity;
import com.talrivel.peisheng.service.CourseAudioPlayService;
import com.talrivel.peisheng.service.ImplCourseAudioPlayService;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.RecordStudyTools;
import com.talrivel.peisheng.util.TimeUtils;
import com.talrivel.peisheng.util.UriUtils;
import com.talrivel.peisheng.widget.BottomDialog;
import com.talrivel.peisheng.widget.BottomScrollView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the rich-text image click listener, so a tapped picture in the body opens the
 * full-screen viewer.
 */
public class DocDetailActivity extends BaseActivity implements OnImageClickListener {

    @BindView(R.id.courseName)
    TextView courseNameTv;
    @BindView(R.id.creatTime)
    TextView creatTime;
    @BindView(R.id.readNum)
    TextView readNum;
    @BindView(R.id.course_simg)
    SimpleDraweeView courseSimg;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_name)
    TextView audioName;
    @BindView(R.id.audio_current_time)
    TextView audioCurrentTime;
    @BindView(R.id.audio_total_time)
    TextView audioTotalTime;
    @BindView(R.id.audio_player)
    RelativeLayout audioPlayer;
    @BindView(R.id.doc_content)
    TextView docContent;
    @BindView(R.id.bottomScrollView)
    BottomScrollView bottomScrollView;

    private String courseName;
    private String courseImgUrl;
    /**
     * Audio code for the lesson. When it is null or empty, the audio bar stays hidden and no
     * service is started.
     */
    private String courseVideoCode;
    private String courseTime;
    /**
     * Read count shown in the header. It defaults to 0 when the extra is absent.
     */
    private int stuNum;
    private String courseContent;
    /**
     * catalogId and courseId default to -1 when the intent lacks them. They still reach the study
     * record and the feedback screen.
     */
    private int catalogId;
    private int courseId;
    private String audioUrl = "http://sc1.111ttt.cn/2018/1/03/13/396131227447.mp3";
    private String orderNo;

    /**
     * Stays null until MyConn connects, and stays null for lessons without audio. Every caller
     * checks it for null first.
     */
    private ImplCourseAudioPlayService audioService;
    private int allDuration;
    private MyConn conn;
    /**
     * Starts at 0 and becomes 1 the first time the service posts message 7. Nothing in this class
     * sets it back, and it decides whether a play tap resumes or starts.
     */
    private int playerState = 0;

    /**
     * Taken first from the intent. A sticky event with what 120 can replace it later, and the
     * share button does nothing while it is null.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(DocDetailActivity.this, getResources().getColor(R.color.col_b5b5b5));
        // RichText needs its cache directory before setRichTextContent runs in initData.
        RichText.initCacheDir(this);


        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Registered here and unregistered in unRegisterSomething, which always calls
        // unregisterReceiver.
        registerHeadsetPlugReceiver();
        getIntentMsg();
    }

    private void getIntentMsg() {
        // getSerializableExtra returns null when the extra is missing, which leaves sharing
        // disabled until the sticky event arrives.
        courseDetailToOtherMessage = (CourseDetailToOtherMessage) getIntent().getSerializableExtra(Constant.SHARE_MESSAGE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseImgUrl = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        courseVideoCode = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        courseTime = getIntent().getStringExtra(Constant.COURSE_TIME);
        stuNum = getIntent().getIntExtra(Constant.COURSE_STU_NUM, 0);
        courseContent = getIntent().getStringExtra(Constant.COURSE_CONTENT);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        orderNo = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);

        // The audio bar and the service depend only on this code. The content text and the other
        // fields do not affect them.
        if (TextUtils.isEmpty(courseVideoCode)) {
            audioPlayer.setVisibility(View.GONE);
        } else {
            //开启service
            audioPlayer.setVisibility(View.VISIBLE);
            startBackService();
        }
    }

    @Override
    protected void initData() {
        courseNameTv.setText(courseName);
        audioName.setText(courseName);
        // The image URI is built from Constant.ONLINEPIC and the image path from the intent.
        courseSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, courseImgUrl));
        creatTime.setText(courseTime);
        readNum.setText(String.valueOf(stuNum));
        // Renders the HTML-like body into docContent. Image taps come back through imageClicked.
        setRichTextContent(courseContent, docContent);

        // Fires on each scroll to the bottom, so one reading can save more than one record.
        bottomScrollView.registerOnScrollViewScrollToBottom(new BottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                Log.e("lala", "我看到低了");
                // Arguments in order: course id, catalog id, then 2, 0, 0, 0, and the order
                // number. String.valueOf turns a missing order number into the text "null".
                RecordStudyTools.getInstance()
                        .getSavePlayRecord(String.valueOf(courseId), String.valueOf(catalogId),
                                String.valueOf(2), String.valueOf(0), String.valueOf(0), String.valueOf(0), String.valueOf(orderNo));
            }
        });

    }

    /**
     * Starts and binds CourseAudioPlayService with this lesson's audio code, course id and order.
     * If a service of that class is already running, it is restarted with this lesson's audio,
     * after this activity's own connection, if it holds one, is unbound.
     */
    private void startBackService() {
        // Checked once and reused below, so the stop, the action and the log all follow the same
        // answer.
        boolean running = isServiceWork(this, CourseAudioPlayService.class.getName());
        if (running) {
            if (conn != null) {
                // Unbinding before stopService lets the old instance go away before the new start
                // and bind.
                unbindService(conn);
            }
            stopService(new Intent(this, CourseAudioPlayService.class));
            Log.i("zq", "服务停止");
        }
        Intent intent = new Intent(DocDetailActivity.this, CourseAudioPlayService.class);
        intent.putExtra(Constant.COURSE_URL_KEY, courseVideoCode);
        // The service receives a current duration of 1 on every start from this screen.
        intent.putExtra(Constant.COURSE_CURRENT_DURATION_KEY, 1);
        intent.putExtra(Constant.COURSEID, courseId);
        intent.putExtra(Constant.ORDER_NUM_KEY, orderNo);
        intent.putExtra(Constant.IS_DOC_TO_AUDIO, true);
        if (!running) {
            // Only the first-start intent carries this action. The restart intent has none.
            intent.setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE");
        }
        startService(intent);
        // A fresh connection each time. It is kept in conn so that unRegisterSomething can unbind
        // it.
        conn = new MyConn();
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
        if (running) {
            Log.i("zq", "服务重启中");
        }
    }

    /**
     * Sizes rich-text images in two stages. While loading, each image gets a 300 by 300 slot. Once
     * decoded, it takes its own pixel size, so a 640 by 480 picture ends at 640 by 480 before the
     * fit_center scaling set in setRichTextContent.
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
            holder.getWidth();
            holder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder holder) {
            holder.getWidth();
            holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            sizeHolder.getWidth();
            sizeHolder.getHeight();
            // Fixed size for the slot while the real image size is not yet known.
            sizeHolder.setSize(300, 300);
        }

        @Override
        public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
            holder.getWidth();
            holder.getHeight();
            // Replaces the 300 by 300 slot with the decoded width and height.
            holder.setSize(imageWidth, imageHeight);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {
        }
    };


    /**
     * Builds one RichText pipeline: content becomes clickable, images are sized by
     * imageFixCallback, and failures show the richtext_placeholder drawable.
     */
    private void setRichTextContent(String content, TextView docContent) {
        RichText.from(content)
                .clickable(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .fix(imageFixCallback)
                .imageClick(this)
                .into(docContent);
    }

    /**
     * Main-thread subscriber for progress from the service. It stores the total duration and
     * formats both values through TimeUtils for the two time labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage audioMessage) {
        allDuration = audioMessage.getAllDuration();
        int currentDuration = audioMessage.getCurrentDuration();

        audioCurrentTime.setText(TimeUtils.formateDuration(currentDuration));
        audioTotalTime.setText(TimeUtils.formateDuration(allDuration));

    }


    /**
     * Main-thread subscriber for state messages. Message 7 shows the play icon and sets
     * playerState to 1, and message 6 shows the pause icon. Every other what value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message msg) {
        switch (msg.what) {
            case 7:
                audioPlay.setVisibility(View.VISIBLE);
                audioPause.setVisibility(View.GONE);
                playerState = 1;

                break;
            case 6:
                audioPlay.setVisibility(View.GONE);
                audioPause.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * 判断一个服务是否开启的方法
     *
     * @param className //完整的类名
     */
    public boolean isServiceWork(Context mContext, String className) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(100);
        // With no running services, nothing can match, so it returns false at once.
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i).service.getClassName().equals(className)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // conn is non-null only after startBackService, so lessons without audio skip the unbind.
        if (conn != null) {
            unbindService(conn);
            Log.i("zq", "解绑服务");
        }
        stopService(new Intent(this, CourseAudioPlayService.class));
        Log.i("zq", "停止服务");
        unregisterReceiver(headsetPlugReceiver);
        //清除富文本
        RichText.recycle();
    }

    /**
     * 和服务绑定的连接
     */
    private class MyConn implements ServiceConnection {
        //连接上service时调用
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder must be an ImplCourseAudioPlayService, or this cast throws.
            audioService = (ImplCourseAudioPlayService) service;
        }

        //断开service时调用
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Handles the three actions registered in registerHeadsetPlugReceiver. Noisy audio output and
     * an outgoing call both pause playback when a service is bound.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                //监听耳机断开
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                // 去电广播
                if (audioService != null) {
                    audioService.callPauseCourse();
                }
            } else if (action.equals("android.intent.action.PHONE_STATE")) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Each PHONE_STATE broadcast attaches a PhoneStateListener. It resumes playback on
                // idle and pauses on ringing, and the off-hook state falls to default and is
                // ignored.
                tm.listen(new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                // 空闲
                                if (audioService != null) {
                                    audioService.callrePlayCourse();
                                }
                                break;

                            case TelephonyManager.CALL_STATE_RINGING:
                                // 响铃
                                //来电
                                if (audioService != null) {
                                    audioService.callPauseCourse();
                                }
                                break;

                            default:
                                break;
                        }
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    };

    /**
     * One filter covers the noisy-audio, outgoing-call and phone-state actions. Without it,
     * headsetPlugReceiver would receive nothing.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(headsetPlugReceiver, intentFilter);
    }


    /**
     * These callbacks have empty bodies. All content on this screen comes from the intent and the
     * EventBus messages.
     */
    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String result) {

    }

    @Override
    public void showDataSuccess(Object result) {

    }

    /**
     * All five clicks arrive here through DocDetailActivity_ViewBinding and are dispatched by view
     * id.
     */
    @OnClick({R.id.register_title_back, R.id.audio_play, R.id.audio_pause,
            R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_detail_directory_share_rbt:
                // Sharing needs the message from the intent or from the sticky event. Without one,
                // the tap is ignored.
                if (courseDetailToOtherMessage != null) {
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(DocDetailActivity.this, 0);
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                // Feedback receives the same course and catalog ids, including -1 when they were
                // missing from the intent.
                Bundle mBundle = new Bundle();
                mBundle.putInt(Constant.COURSEID, courseId);
                mBundle.putInt(Constant.CATALOG_ID, catalogId);
                startActivity(FeedBackActivity.class, mBundle);
                break;
            case R.id.register_title_back:
                finish();
                break;
            case R.id.audio_pause:
                if (audioService != null) {
                    // Pausing while the service is still unbound does nothing.
                    audioService.callPauseCourse();
                }
                break;
            case R.id.audio_play:
                // After the service has reported message 7, play resumes. Before that, it starts
                // playback. Until the service connects, the tap does nothing.
                if (playerState == 1) {
                    if (audioService != null) {
                        audioService.callrePlayCourse();
                    }
                } else {
                    if (audioService != null) {
                        audioService.callPlayCourse();
                    }
                }
                break;
        }

    }

    /**
     * Because it is sticky, this also receives the last such event posted before registration.
     * Only what 120 replaces the stored message, and any other value leaves it unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }


    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // The list must be a Serializable implementation, such as ArrayList, or this cast throws.
        startShowBigPhoto((Serializable) imageUrls, position);
    }

    //跳转到全屏查看图片的页面
    private void startShowBigPhoto(Serializable photos, int position) {
        // ExamPhotoActivity gets the whole list and the tapped index, so it opens on the picture
        // that was clicked.
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(Constant.EXAM_PHOTOS, photos);
        mBundle.putInt(Constant.EXAM_PHOTO_INDEX, position);
        startActivity(ExamPhotoActivity.class, mBundle);
    }
}
