/*
 * Plays audio from URLs in a bound service. It keeps a small pool of IjkMediaPlayer instances, so
 * a new track starts on another player while the previous one is reset on a pool thread. Clients
 * bind, receive an AudioBinder and call its ImplLocalAudioPlayService methods. playCourse swaps
 * players and prepares the source after a delay, then the prepared listener starts playback and a
 * once-per-second progress loop. Progress and state codes go out through EventBus in objects made
 * in onStartCommand, so the service must be started, not only bound, before playback.
 */
package com.talrivel.peisheng.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talrivel.peisheng.entity.CourseAudioMessage;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LocalAudioPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener, IjkMediaPlayer.OnNativeInvokeListener {

    /**
     * One Message serves every state post, so each subscriber receives this same instance and its
     * what holds the latest state.
     */
    private Message message;
    private CourseAudioMessage courseAudioMessage;
    /**
     * Built with the no-argument constructor when the service is created, so the progress loop and
     * the delayed start run on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 13) {
                updateSeekBar();
            }
        }
    };
    /**
     * Set by singleLoopCourse and read on completion to replay url instead of posting state 11.
     */
    private boolean isLoop;
    private IjkMediaPlayer mMediaPlayer;
    private String url;
    /**
     * 播放器数量
     */
    private static final int MEDIA_PLAYER_NUM = 4;

    /**
     * Runs the resets of recycled players off the calling thread, one task per player swap.
     */
    private ExecutorService mExecutorService = Executors.newScheduledThreadPool(MEDIA_PLAYER_NUM);

    /**
     * 可用队列
     */
    private Queue<IjkMediaPlayer> mMediaPlayerQueue = new ArrayDeque<>();

    /**
     * 回收队列
     */
    private Queue<IjkMediaPlayer> mRecycleQueue = new ArrayDeque<>();

    /**
     * 播放源队列锁
     */
    private final Object mAvailableLocker = new Object();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new AudioBinder, and all of them call into this one service instance.
        return new AudioBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command creates fresh message objects that later posts reuse. START_STICKY
        // asks the system to recreate the service if it is killed.
        courseAudioMessage = new CourseAudioMessage();
        message = new Message();
        return Service.START_STICKY;
    }

    /**
     * 播放当前的课程
     */
    private void playCourse(final String url) {
        // 记录当前地址，单曲循环时重新播放
        this.url = url;
        // Stop the old progress loop and a start still pending; onPrepared starts a new loop, so
        // two loops never run together and only the latest url is set.
        handler.removeCallbacksAndMessages(null);
        // The reset below returns the swapped-in player to the idle state that setDataSource
        // expects.
        findAvailableMediaPlayer();
        mMediaPlayer.reset();
        // The source is set 500 ms later on the handler's thread. prepareAsync returns at once,
        // and mPreparedListener starts playback when it is ready. An IOException is only logged,
        // so no state is posted and nothing plays.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("zqlocal","服务中开始播放:"+url);
                try {
                    mMediaPlayer.setDataSource(url);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    Log.i("zqlocal","服务中开始播放异常:"+e.getMessage());
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * 暂停当前的课程
     */
    private void pauseCourse() {
        // The progress loop keeps running while paused and reports the held position.
        mMediaPlayer.pause();
        sendChangeAudioState(7);
    }

    /**
     * 重新开始当前的课程
     */
    private void rePlayCourse() {
        mMediaPlayer.start();
        sendChangeAudioState(6);
    }

    /**
     * 跳到具体的位置
     */
    private void seekToPosition(int position) {
        mMediaPlayer.seekTo(position);
    }

    /**
     * Duration and position are cast from long to int. The same courseAudioMessage is updated and
     * posted on each tick, and the method re-arms itself one second later. The loop runs until
     * playCourse clears the handler or onDestroy removes what 13.
     */
    private void updateSeekBar() {
        Log.i("zq", "updateSeekBar: -------更新进度条");
        int duration = (int) mMediaPlayer.getDuration();
        int mCurrentPosition = (int) mMediaPlayer.getCurrentPosition();
        courseAudioMessage.setAllDuration(duration);
        courseAudioMessage.setCurrentDuration(mCurrentPosition);
        EventBus.getDefault().post(courseAudioMessage);
        handler.sendEmptyMessageDelayed(13, 1000);
    }

    /**
     * 发送改变当前音频状态的通知
     *
     * @param state
     */
    private void sendChangeAudioState(int state) {
        message.what = state;
        EventBus.getDefault().post(message);
    }

    /**
     * 列表循环
     */
    private void listLoopCourse() {
        // Clearing isLoop makes completion post state 11 and leaves the next step to subscribers.
        sendChangeAudioState(113);
        isLoop = false;
    }

    /**
     * 单曲循环
     */
    private void singleLoopCourse() {
        sendChangeAudioState(114);
        isLoop = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current player was polled out of the pool, so it is released here, apart from the
        // queued ones.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer.resetListeners();
        }
        handler.removeMessages(13);
        // The pooled players and the pool's threads go with the service.
        mExecutorService.shutdown();
        // The lock keeps a pool thread from moving a player between queues while they are
        // released.
        synchronized (mAvailableLocker) {
            for (IjkMediaPlayer pooled : mMediaPlayerQueue) {
                pooled.release();
            }
            for (IjkMediaPlayer pooled : mRecycleQueue) {
                pooled.release();
            }
        }
        Log.i("zq", "服务销毁并停止");
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * In-process calls run on the caller's thread and forward to the service's private methods.
     */
    private class AudioBinder extends Binder implements ImplLocalAudioPlayService {

        @Override
        public void callPlayCourse(String url) {
            playCourse(url);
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
        public void callSeekToPosition(int position) {
            seekToPosition(position);
        }

        @Override
        public void callSingleLoopCourse() {
            singleLoopCourse();
        }

        @Override
        public void callListLoopCourse() {
            listLoopCourse();
        }

        @Override
        public void callLastCourse() {
        }

        @Override
        public void callNextCourse() {
        }

        @Override
        public void callSeekToPositionPlay() {
        }
    }

    /**
     * Starts playback as soon as preparation ends, posts state 6 and begins the progress loop.
     */
    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            iMediaPlayer.start();
            sendChangeAudioState(6);
            updateSeekBar();
        }
    };

    private IMediaPlayer.OnErrorListener onerrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int error) {
            // Errors are only logged; returning true reports them to the player as handled.
            Log.i("zqerror", "onError" + what + "----" + error);
            return true;
        }
    };

    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (isLoop) {
                playCourse(url);//单曲循环则重复播放
            } else {
                Log.i("zq", "播放完成,发送下一首的消息");
                sendChangeAudioState(11);
            }
        }
    };

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onNativeInvoke(int what, Bundle bundle) {
        return true;
    }

    /**
     * 查找可用的播放器
     */
    private void findAvailableMediaPlayer() {
        // A player is created when the two queues hold fewer than four or none is available, so
        // the pool can exceed four when none is free. Trace: the first call creates A and takes
        // it. The second creates B, queues A for recycling and takes B. A pool thread then resets
        // A and returns it to the available queue. Any exception is caught and dropped.
        try {
            // 当前播放器数量未超限或者空闲队列为空
            if (currentPlayerNumLegal() || mMediaPlayerQueue.isEmpty()) {
                //创建播放器、设置音频流、播放源及播放器监听器
                IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();
                // Each new player gets the music stream, the allowed protocol list and this
                // service's listeners.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "protocol_whitelist", "crypto,file,http,https,tcp,tls,udp");
                mediaPlayer.setOnPreparedListener(mPreparedListener);
                mediaPlayer.setOnCompletionListener(mCompletionListener);
                mediaPlayer.setOnErrorListener(onerrorListener);
                mediaPlayer.setOnNativeInvokeListener(this);
                queueAvailableMediaPlayer(mediaPlayer);
            }
            // 入队回收播放器
            if (mMediaPlayer != null) {
                // The outgoing player goes to the recycle queue before the swap, so it is not
                // handed out again until a pool thread has reset it.
                synchronized (mAvailableLocker) {
                    mRecycleQueue.add(mMediaPlayer);
                }
            }
            // 取出头部的播放器
            synchronized (mAvailableLocker) {
                // After the creation step the available queue holds at least one player here,
                // unless an exception interrupted that step.
                mMediaPlayer = mMediaPlayerQueue.poll();
            }
            // 回收的播放器进行复位
            if (mRecycleQueue.size() > 0) {
                // One reset task matches the one player added to the recycle queue. Each task
                // takes the oldest recycled player and returns it to the available queue.
                mExecutorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        IjkMediaPlayer mediaPlayer;
                        synchronized (mAvailableLocker) {
                            mediaPlayer = mRecycleQueue.poll();
                        }
                        mediaPlayer.reset();
                        queueAvailableMediaPlayer(mediaPlayer);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 限制播放器数量，最大支持 MEDIA_PLAYER_NUM 个实例同时运行
     *
     * @return false 超过播放器数量限制
     */
    private boolean currentPlayerNumLegal() {
        // Only queued players count, not the one in use: two available plus one recycling gives 3,
        // below 4, so the result is true.
        synchronized (mAvailableLocker) {
            return MEDIA_PLAYER_NUM > mMediaPlayerQueue.size() + mRecycleQueue.size();
        }
    }

    /**
     * 将播放器置入到可用队列
     *
     * @param mediaPlayer 音频播放器
     */
    private void queueAvailableMediaPlayer(final IjkMediaPlayer mediaPlayer) {
        synchronized (mAvailableLocker) {
            mMediaPlayerQueue.add(mediaPlayer);
        }
    }
}
