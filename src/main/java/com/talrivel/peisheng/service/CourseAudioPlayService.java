/*
 * Plays course audio in an Android service around one IjkMediaPlayer, which bound clients control
 * through the binder from onBind. A start intent supplies the audio URL, a resume position, the
 * course id, the directory tree and the current position in that tree. Next and previous walk the
 * tree to a node that has material, post the new position, and ask VideoCodeNetTools for that
 * node's play code. checkPlaySuccess passes the code to NSKUtils, and the resolved URL returns to
 * nskAudioResultUrl, which prepares and starts it. State codes and progress go out over EventBus,
 * and onStartCommand must run before binder calls because it creates the player and both message
 * objects.
 */
package com.talrivel.peisheng.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.peisheng.entity.CourseAudioMessage;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.CourseMediaMessage;
import com.talrivel.peisheng.entity.PlayInfoEntity;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.NSKUtils;
import com.talrivel.peisheng.util.ToastUtil;
import com.talrivel.peisheng.util.VideoCodeNetTools;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements the completion listener and both network result callbacks, so the chain from
 * play-code request to resolved URL to playback reports back into this one object.
 */
public class CourseAudioPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, VideoCodeNetTools.NetCheckPlayDataListener, NSKUtils.NskAudioResultUrlListener {
    /**
     * Replaced by initPlayer on each start command and released in onDestroy; each play path
     * resets it before setting a new data source.
     */
    private IjkMediaPlayer player;
    /**
     * Taken from the start intent and overwritten by each URL that NSK resolves; playCourse and
     * seekToPositionPlay prepare whatever it holds at the time.
     */
    private String videoToAudioUrl;
    /**
     * Sent as a string with each play-code request.
     */
    private int courseId;
    /**
     * Tree of course list, catalog list and sub-catalog list that moveToNext and moveToLast walk
     * by index; both throw if it was not supplied.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Copied from the map once at start; navigation re-reads the map on each move instead, because
     * the map changes as items change.
     */
    private Integer courseIndex, catalogIndex, subCatalogIndex;
    private Integer isCatalog;
    /**
     * Holds the course, chapter and sub-chapter indexes plus the chapter flag; navigation updates
     * this same object in place and posts it to subscribers.
     */
    private HashMap<String, Integer> changeDirUIMap;
    /**
     * Id of the node that navigation chose last; it stays 0 until the first successful move.
     */
    private int catalogId;
    /**
     * isSingle is set by startSingleLoop and read in onCompletion to choose between repeating the
     * item and advancing.
     */
    private boolean isLast, isSingle;
    private String orderNo;
    /**
     * Play code from the last successful check; it is the input NSKUtils resolves into an audio
     * URL.
     */
    private String videoCode;

    /**
     * One Message instance is reused for every state post, with only its what changed, so
     * subscribers receive the same object each time.
     */
    private Message message;
    /**
     * Reused for every progress post; each tick overwrites its two durations.
     */
    private CourseAudioMessage courseAudioMessage;
    /**
     * Resume position from the intent, in the player's milliseconds; any nonzero value makes
     * initPlayer prepare the URL and seek there.
     */
    private int videoDuration;
    /**
     * When set, completion does nothing, so document audio neither repeats nor advances.
     */
    private boolean isDocToAudio;

    /**
     * Created without a looper argument, so it runs on the thread that built the service; messages
     * with what 13 drive the progress loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 13:
                    // updateSeekBar queues another 13 after 100 ms, so each call continues a loop
                    // that stops only when onDestroy clears the handler.
                    updateSeekBar();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder on each bind, all delegating to this service's single player; its calls
        // fail if no start command has created the player yet.
        return new AudioBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both post objects are recreated on each start, so later state and progress posts use new
        // instances.
        courseAudioMessage = new CourseAudioMessage();
        message = new Message();
        // initData has to run first because initPlayer reads videoDuration and videoToAudioUrl.
        initData(intent);
        initPlayer();
        // The system restarts the service after it is killed, with the intent it last had.
        return START_REDELIVER_INTENT;
    }

    /**
     * 初始化数据
     */
    private void initData(Intent intent) {
        // Registers this service as the receiver of play-code results, so checkPlaySuccess and
        // checkPlayFailed arrive here.
        VideoCodeNetTools.getInstance().setNetCheckPlayDataListener(this);
        videoToAudioUrl = intent.getStringExtra(Constant.COURSE_URL_KEY);//音频地址
        videoDuration = intent.getIntExtra(Constant.COURSE_CURRENT_DURATION_KEY, 0);//上次播放到的位置

        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        directoryEntity = (CourseDetailEntity.DirectoryEntity) intent.getSerializableExtra(Constant.COURSE_DIR_DATA);

        // Kept as the same map object the intent yields; moveToNext and moveToLast write into it.
        changeDirUIMap = (HashMap<String, Integer>) intent.getSerializableExtra(Constant.DIR_INDEX_INFO);
        orderNo = intent.getStringExtra(Constant.ORDER_NUM_KEY);

        //文档转音频的播放音频，将播放的音频URL传入即可
        isDocToAudio = intent.getBooleanExtra(Constant.IS_DOC_TO_AUDIO, false);

        // With no map the index fields keep their earlier values, and later navigation fails when
        // it reads the map.
        if (changeDirUIMap != null) {
            courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
            catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
            subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
            isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);
        }

    }

    /**
     * 初始化播放控件
     */
    private void initPlayer() {
        // A second start command releases the earlier player before creating its replacement.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        player = new IjkMediaPlayer();
        // Routes output to the music stream so the media volume controls it.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //有上次播放位置时，从该位置开始播放
        if (videoDuration != 0) {
            // With a resume position the item is prepared and seeked; with zero the player has no
            // source until a binder call or navigation gives it one.
            seekToPositionPlay();

        }
        // Set on the new player only here; onCompletion depends on it to repeat or advance.
        player.setOnCompletionListener(this);
    }

    /**
     * 从指定位置播放课程
     */
    private void seekToPositionPlay() {
        // Unlike playCourse, the prepared callback seeks rather than starts. For example,
        // videoDuration 90000 seeks to 90 seconds and then posts state 6 and begins the progress
        // loop.
        try {
            player.reset();
            player.setDataSource(videoToAudioUrl);
            player.prepareAsync();
            //当mediaplayer准备完成后的回调
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Uses the resume position from the start intent, not the current progress.
                    player.seekTo(videoDuration);
                    sendChangeAudioState(6);
                    updateSeekBar();
                    isLast = false;
                }
            });
        } catch (IOException e) {
            Log.i("audio268", "指定位置播放异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 播放课程
     */
    private void playCourse() {
        // Reloads videoToAudioUrl from the start, which is how a single loop repeats an item after
        // completion.
        try {
            player.reset();
            player.setDataSource(videoToAudioUrl);
            player.prepareAsync();
            //当mediaplayer准备完成后的回调
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Starts only once asynchronous preparation has finished, then posts state 6
                    // and begins the progress loop.
                    player.start();
                    sendChangeAudioState(6);
                    updateSeekBar();
                    isLast = false;
                }
            });
        } catch (IOException e) {
            Log.i("audio268", "播放课程异常:" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 是否开启单个视频循环播放
     */
    private void startSingleLoop(boolean isLoop) {
        // Only records the flag and posts 113 or 114; the player is untouched until the next
        // completion.
        isSingle = isLoop;
        if (isLoop) {
            sendChangeAudioState(113);
        } else {
            sendChangeAudioState(114);
        }
    }

    /**
     * 暂停播放
     */
    private void pauseCourse() {
        // Posts 7 after pausing so clients can update without polling the player.
        player.pause();
        sendChangeAudioState(7);
    }

    /**
     * 继续播放
     */
    private void rePlayCourse() {
        // Resumes from the paused position and posts the same 6 sent after preparing.
        player.start();
        sendChangeAudioState(6);
    }

    /**
     * 下一首 (因为点击下一首的话，是获取下一个目录，所以判断目录的播放状态是 是 章节目录还是 小节目录 )
     */
    private void playNextCourse() {
        //当前播放的了视频是否是小节状态
        Log.i("zq", "点击下一首" + (isCatalog == Constant.ISCATALOG_YES ? "播放的是章节" : "播放的是小节"));
        //播放下一节，使用该函数
        int playing = catalogId;
        // moveToNext changes catalogId only when it finds a node with material; the saved value
        // tells whether it moved.
        moveToNext();
        // Past the last playable node there is nothing further to play, so playback stops.
        if (catalogId == playing) {
            return;
        }
        // Starts the async chain whose result arrives in checkPlaySuccess.
        VideoCodeNetTools.getInstance().getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
    }

    /**
     * 播放目录中的下一节,获取目录中的可播放节点
     */
    private void moveToNext() {

        // These locals shadow the fields on purpose, so each move starts from the map's current
        // values.
        Integer courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);

        Log.i("zqin", "getNextCatalogId----courseIndex" + courseIndex + "-----catalogIndex" + catalogIndex + "------subCatalogIndex" + subCatalogIndex + "isCatalog" + isCatalog);
        //课程目录节点列表
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> courseList = directoryEntity.getEntity().getCourseList();

        //当前状态是小节状态
        if (isCatalog == Constant.ISCATALOG_NO) {

            // Looks one step ahead only. For example, sub index 1 in a chapter with 3 sub-chapters
            // moves to index 2; if that node has no material, catalogId does not change and
            // playback stops.
            if (subCatalogIndex < courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1) {
                subCatalogIndex = subCatalogIndex + 1;
                // A materialId above 0 is the only test of whether a node can be played.
                if (courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialId() > 0) {
                    //获取到了播放的音频播放id
                    catalogId = courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, subCatalogIndex);
                    Log.i("zqin", "点击下一节播放子节点,章节index" + catalogIndex + "-----小节索引" + subCatalogIndex);
                    changeDirUIState();
                    return;
                } else {
                    // The toast appears only when the node also has no questionIds, so a node that
                    // holds only questions is passed over silently.
                    if (TextUtils.isEmpty(courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getQuestionIds())) {
                        ToastUtil.showShort("该小节没有上传内容!");
                    }
                }
            } else if (subCatalogIndex == courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().size() - 1 && catalogIndex < courseList.get(courseIndex).getCourse().getCatalogList().size() - 1) {
                //当播放的小节已经是该章节的最后一个的时候，就需要获取同级目录下的章节（或小节）

                catalogIndex = catalogIndex + 1;
                // Reached from the last sub-chapter when a later chapter exists. For example, sub
                // 2 of 3 in chapter 1 of 4 examines chapter 2.
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean catalogListBean = courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
                //判断当前章节堆资源是否可以播放
                if (catalogListBean.getMaterialId() > 0) {
                    //获取到了播放的音频播放id
                    catalogId = catalogListBean.getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                    // Set to -1 because a chapter node has no sub-chapter selected.
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, -1);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                    Log.i("zqin", "点击下一节播放章节点,章节index" + catalogIndex + "-----小节索引" + subCatalogIndex);
                    changeDirUIState();
                    return;
                } else {
                    if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                        // Runs only when the chapter has neither material nor questions; an empty
                        // or null sub list throws, and the catch turns that into a toast.
                        try {
                            //当当前章节的资源不可以播放的时候，获取当前章节下的第一个小节，播放
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                            if (subCatalogListBean.getMaterialId() > 0) {
                                //获取到了播放的音频播放id
                                catalogId = subCatalogListBean.getId();
                                changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                                // Positions on the new chapter's first sub-chapter and switches
                                // the flag to sub-chapter mode.
                                changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                                changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                                Log.i("zqin", "获取当前章节下第一个小节,章节index" + catalogIndex + "-----小节索引" + subCatalogIndex);
                                changeDirUIState();
                                return;
                            }
                            if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                                ToastUtil.showShort("该小节没有上传内容!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort("没有有效的课程!");
                        }
                    }
                }
            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            //当前播放的是章节目录，此时获取该章节下的第一个小节播放
            CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean catalogListBean = courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
            // From a playing chapter, next is its own first sub-chapter; an empty or null list
            // ends in the catch.
            try {
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(0);
                if (subCatalogListBean.getMaterialId() > 0) {
                    //获取到了播放的音频播放id
                    catalogId = subCatalogListBean.getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);

                    Log.i("zqin", "获取当前章节下第一个小节,章节index" + catalogIndex + "-----小节索引" + subCatalogIndex);
                    changeDirUIState();
                    return;
                }
                if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                    ToastUtil.showShort("该小节没有上传内容!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Also covers a chapter with no sub-chapters, so in chapter mode next never moves
                // to a sibling chapter.
                ToastUtil.showShort("该章节播放完毕,没有下一个有效的课程!");
            }
        }
    }

    /**
     * 通知目录替换新的状态
     */
    private void changeDirUIState() {
        // A new local Message, not the shared state field, so a directory post cannot overwrite a
        // state code in flight.
        Message message = new Message();
        message.what = 1103;
        // Posts the live map, so a subscriber that keeps it sees later moves as well.
        message.obj = changeDirUIMap;
        Log.i("zq", "changeDirUIMap" + changeDirUIMap);
        EventBus.getDefault().post(message);
    }

    /**
     * 上一首
     */
    private void playLastCourse() {
        // Unlike playNextCourse, it requests a play code even when moveToLast found nothing, which
        // re-requests the current catalogId.
        moveToLast();
        VideoCodeNetTools.getInstance().getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
    }

    /**
     * 播放目录中的上一节,获取目录中的可播放节点
     */
    private void moveToLast() {
        // Re-reads the position from the map for the same reason as moveToNext.
        Integer courseIndex = changeDirUIMap.get(Constant.DIR_LEVEL_1);
        Integer catalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_2);
        Integer subCatalogIndex = changeDirUIMap.get(Constant.DIR_LEVEL_3);
        Integer isCatalog = changeDirUIMap.get(Constant.DIR_LEVEL_ISCATALOG);

        Log.i("zqin", "getNextCatalogId----courseIndex" + courseIndex + "-----catalogIndex" + catalogIndex + "------subCatalogIndex" + subCatalogIndex + "isCatalog" + isCatalog);
        //课程目录节点列表
        List<CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean> courseList = directoryEntity.getEntity().getCourseList();
        //当前状态是小节状态
        if (isCatalog == Constant.ISCATALOG_NO) {


            // Steps back one sub-chapter within the chapter and, like moveToNext, does not skip a
            // node without material.
            if (subCatalogIndex > 0) {
                subCatalogIndex = subCatalogIndex - 1;
                if (courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getMaterialId() > 0) {
                    //获取到了播放的音频播放id
                    catalogId = courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getId();
                    changeDirUIMap.put(Constant.DIR_LEVEL_3, subCatalogIndex);
                    Log.i("zqin", "点击下一节播放子节点,章节index" + catalogIndex + "-----小节索引" + subCatalogIndex);
                    changeDirUIState();
                    return;
                } else {
                    if (TextUtils.isEmpty(courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex).getSubCatalogList().get(subCatalogIndex).getQuestionIds())) {
                        ToastUtil.showShort("该小节没有上传内容!");
                    }
                }
            } else if (subCatalogIndex == 0) {
                // At the first sub-chapter, the parent chapter itself is tried before the previous
                // chapter; in chapter 0 neither is tried.
                if (catalogIndex > 0) {
                    //当播放的小节已经是该章节的第一个的时候，先看所在章节能否播放，否则查找上一个章节的最后一个小节（或该章节本身）
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean catalogListBean = courseList.get(courseIndex).getCourse().getCatalogList().get(catalogIndex);
                    //判断当前章节堆资源是否可以播放
                    if (catalogListBean.getMaterialId() > 0) {
                        //获取到了播放的音频播放id
                        catalogId = catalogListBean.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, catalogIndex);
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        changeDirUIState();
                        return;
                    } else {

                        // The previous chapter is examined only when the current chapter has no
                        // questionIds.
                        if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                            int previousCatalogIndex = catalogIndex - 1;
                            CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean previousCatalogListBean = courseList.get(courseIndex).getCourse().getCatalogList().get(previousCatalogIndex);
                            //查找上一节目录有无小节目录
                            if (previousCatalogListBean.getSubCatalogList() != null && !previousCatalogListBean.getSubCatalogList().isEmpty()) {
                                //该节点下存在小节目录
                                CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = previousCatalogListBean.getSubCatalogList().get(previousCatalogListBean.getSubCatalogList().size() - 1);
                                // For example, with chapter 3 at sub 0 and chapter 2 holding 5
                                // sub-chapters, sub-chapter 4 of chapter 2 is examined.
                                if (subCatalogListBean.getMaterialId() > 0) {
                                    //获取到了播放的音频播放id
                                    catalogId = subCatalogListBean.getId();
                                    // The chapter flag is not written here; it is already in
                                    // sub-chapter mode on this branch.
                                    changeDirUIMap.put(Constant.DIR_LEVEL_3, previousCatalogListBean.getSubCatalogList().size() - 1);
                                    changeDirUIMap.put(Constant.DIR_LEVEL_2, previousCatalogIndex);
                                    changeDirUIState();
                                    return;
                                }
                                if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                                    ToastUtil.showShort("该小节没有上传内容!");
                                }
                            } else {
                                //该节点下没有小节目录，判断该章节目录资源是否可以播放，如果可以播放，播放该节点
                                if (previousCatalogListBean.getMaterialId() > 0) {
                                    //获取到了播放的音频播放id
                                    catalogId = previousCatalogListBean.getId();
                                    // A previous chapter with no sub-chapters is played as a
                                    // chapter node, with level 3 set to 0.
                                    changeDirUIMap.put(Constant.DIR_LEVEL_2, previousCatalogIndex);
                                    changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                                    changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                                    changeDirUIState();
                                    return;
                                }
                                if (TextUtils.isEmpty(previousCatalogListBean.getQuestionIds())) {
                                    ToastUtil.showShort("该章节没有上传内容!");
                                }
                            }
                        }

                    }
                } else {
                    // Shown for the first sub-chapter of chapter 0; catalogId does not change.
                    ToastUtil.showShort("当前已经是第一个章节了!");
                }
            }
        } else if (isCatalog == Constant.ISCATALOG_YES) {
            // In chapter mode, previous means the last sub-chapter of the chapter before, or that
            // chapter itself when it has no sub-chapters.
            if (catalogIndex > 0) {
                //当前播放的是章节目录，此时获取上一节章节目录播放
                int previousCatalogIndex = catalogIndex - 1;
                CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean catalogListBean = courseList.get(courseIndex).getCourse().getCatalogList().get(previousCatalogIndex);

                if (catalogListBean.getSubCatalogList() != null && !catalogListBean.getSubCatalogList().isEmpty()) {
                    //该节点下存在小节目录
                    CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean subCatalogListBean = catalogListBean.getSubCatalogList().get(catalogListBean.getSubCatalogList().size() - 1);
                    if (subCatalogListBean.getMaterialId() > 0) {
                        //获取到了播放的音频播放id
                        catalogId = subCatalogListBean.getId();
                        // Switches to sub-chapter mode, because the move lands on a sub-chapter
                        // node.
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, catalogListBean.getSubCatalogList().size() - 1);
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, previousCatalogIndex);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_NO);
                        changeDirUIState();
                        return;
                    }
                    if (TextUtils.isEmpty(subCatalogListBean.getQuestionIds())) {
                        ToastUtil.showShort("该小节没有上传内容!");
                    }

                } else {
                    //该节点下没有小节目录，判断该章节目录资源是否可以播放，如果可以播放，播放该节点
                    if (catalogListBean.getMaterialId() > 0) {
                        //获取到了播放的音频播放id
                        catalogId = catalogListBean.getId();
                        changeDirUIMap.put(Constant.DIR_LEVEL_2, previousCatalogIndex);
                        changeDirUIMap.put(Constant.DIR_LEVEL_3, 0);
                        changeDirUIMap.put(Constant.DIR_LEVEL_ISCATALOG, Constant.ISCATALOG_YES);
                        changeDirUIState();
                        return;
                    }
                    if (TextUtils.isEmpty(catalogListBean.getQuestionIds())) {
                        ToastUtil.showShort("该章节没有上传内容!");
                    }

                }
            } else {
                // Chapter 0 in chapter mode has no predecessor, so the position does not change.
                ToastUtil.showShort("当前已经是第一个章节了!");
            }
        }
    }


    /**
     * 目录点击，播放
     */
    private void playDirClickData(HashMap<String, Integer> changeDirUIMap, int catalogId) {
        // Takes the caller's map as the shared position, so later next or previous moves continue
        // from the clicked item; the catalogId argument goes only to the request.
        this.changeDirUIMap = changeDirUIMap;
        VideoCodeNetTools.getInstance().getVideoPlayCode(String.valueOf(courseId), String.valueOf(catalogId), orderNo, null);
    }

    /**
     * 播放Url音频文件
     */
    private void playUrl(String audioUrl) {
        // Plays a given URL directly, as used for document audio; videoToAudioUrl is not updated.
        player.reset();
        try {
            player.setDataSource(audioUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Prepares even when setDataSource threw, since the catch only prints the stack trace.
        player.prepareAsync();
        //当mediaplayer准备完成后的回调
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Posts 6 but does not call updateSeekBar, so this path starts no progress loop of
                // its own.
                player.start();
                sendChangeAudioState(6);
                isLast = false;
            }
        });
    }

    /**
     * 跳转到指定的播放位置
     */
    private void seekToPosition(int progress) {
        // The position is in the same milliseconds that updateSeekBar reports.
        player.seekTo(progress);
    }


    /**
     * 当播放器播放时,更新seekBar的进度，每间隔100毫秒发送给handler进行更新一次
     */
    private void updateSeekBar() {
        //总时长
        int allDuration = (int) player.getDuration();
        //当前的进长
        int currentDuration = (int) player.getCurrentPosition();


        // Both values are longs from the player cast to int; the message is posted and then one
        // more tick is queued, 100 ms later.
        courseAudioMessage.setAllDuration(allDuration);
        courseAudioMessage.setCurrentDuration(currentDuration);
        EventBus.getDefault().post(courseAudioMessage);
        //对bar已经显示的时间长度进行更改
        handler.sendEmptyMessageDelayed(13, 100);
    }

    private void sendChangeAudioState(int audioState) {
        // Overwrites the shared Message before posting it, so only the latest code can be read
        // from it.
        message.what = audioState;
        EventBus.getDefault().post(message);
    }

    /**
     * 当播放完成进行的操作
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Document audio ends here without repeating or advancing.
        if (!isDocToAudio) {
            if (isSingle) {
                // Replays videoToAudioUrl, the URL last resolved through NSK or else the start
                // intent's.
                playCourse();
            } else {
                // Advances through the directory, which restarts the play-code request and NSK
                // chain for the next node.
                playNextCourse();
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {

    }

    @Override
    public void checkPlaySuccess(PlayInfoEntity entity) {
        entity.getEntity().getMaterialTypeKey();
        // The play code is stored because NSKUtils receives it together with this listener.
        videoCode = entity.getEntity().getPlayUrl();

        // Announces the new item's name and id before its audio URL is resolved.
        sendChangeAudioUI(entity.getEntity().getCatalogName(), entity.getEntity().getId());

        //使用nsk获取音频地址
        NSKUtils.getInstance().setNskAudioResultUrlListener(this, videoCode);

    }

    /**
     * 通知播放界面改变UI 显示
     */
    private void sendChangeAudioUI(String courseName, int catalogId) {
        // Uses what 118 on a CourseMediaMessage, a different type from the state Message.
        CourseMediaMessage message = new CourseMediaMessage();
        message.what = 118;
        message.courseName = courseName;
        message.catalogId = catalogId;
        EventBus.getDefault().post(message);
    }

    @Override
    public void checkPlayFailed(String error) {
        // Shows the failure text from the play-code request; playback state is left as it was.
        ToastUtil.showShort(error);
    }

    @Override
    public void nskAudioResultUrl(String url) {
        //开始播放课程
        player.reset();
        // Kept so that a single loop repeats this item.
        videoToAudioUrl = url;
        try {
            // A reset player receives the resolved URL and prepares it asynchronously; an
            // IOException is only printed, so no start follows.
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //当mediaplayer准备完成后的回调
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Starts, posts 6 and begins the progress loop, the same sequence as playCourse.
                player.start();
                sendChangeAudioState(6);
                updateSeekBar();
                isLast = false;
            }
        });
    }

    @Override
    public void nskAudioResultError() {
        // Resolution failure only shows a toast; the player stays reset with no new source.
        ToastUtil.showShort("音频播放码错误!");
    }

    /**
     * Each call delegates to the private method of the same purpose and runs on the calling thread
     * against the shared player.
     */
    private class AudioBinder extends Binder implements ImplCourseAudioPlayService {

        @Override
        public void callPlayCourse() {
            playCourse();
        }

        @Override
        public void callPauseCourse() {
            pauseCourse();
        }

        @Override
        public void callrePlayCourse() {
            rePlayCourse();
        }

        @Override
        public void callSeekToPosition(int progress) {
            seekToPosition(progress);
        }

        @Override
        public void callNextCourse() {
            playNextCourse();
        }

        @Override
        public void callLastCourse() {
            playLastCourse();
        }

        @Override
        public void callListLoopCourse() {

        }

        @Override
        public void callSingleLoopCourse(boolean isLoop) {
            startSingleLoop(isLoop);
        }

        @Override
        public void callSeekToPositionPlay() {
            // Re-prepares videoToAudioUrl and seeks to the resume position from the start intent.
            seekToPositionPlay();
        }

        @Override
        public void callClickPositionPlay(HashMap<String, Integer> changeDirUIMap, int catalogId) {
            // The map passed in becomes the service's own position state from this point on.
            playDirClickData(changeDirUIMap, catalogId);
        }

        @Override
        public void callPlayUrl(String audioUrl) {
            // Plays an arbitrary URL and leaves the directory position unchanged.
            playUrl(audioUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler before releasing the player, so a queued tick cannot call
        // updateSeekBar on a released player.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }
}
