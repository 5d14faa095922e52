/*
 * Stand-in for the Aliyun VOD player (vendor SDK with native decoding, not served): a plain player
 * that decodes nothing. Preparing a source (a vid with STS credentials, or a local file) reports
 * prepared; playing moves the position with the clock from the first frame to the end of a fixed
 * duration, then completes.
 */
package com.aliyun.vodplayer.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    /**
     * Every source lasts ten minutes (10 × 60 × 1000 ms) in this stub, while the SDK reports the
     * length of the media itself.
     */
    public static final int DURATION_MS = 10 * 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private String source;
    private long position;
    private long startedAt;
    private float speed = 1f;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private final Runnable complete = this::checkCompletion;

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    /**
     * The stand-in is never stopped, so the listener is never told.
     */
    public void setOnStoppedListner(OnStoppedListener listener) {
    }

    public void prepareAsync(AliyunVidSts vidSts) {
        prepare("vid:" + vidSts.getVid());
    }

    public void prepareAsync(String localSource) {
        prepare(localSource);
    }

    private void prepare(String newSource) {
        source = newSource;
        position = 0;
        state = PlayerState.Prepared;
        handler.post(() -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    public void start() {
        if (state == PlayerState.Idle || state == PlayerState.Started) {
            return;
        }
        boolean firstFrame = state == PlayerState.Prepared;
        state = PlayerState.Started;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(complete, (long) ((DURATION_MS - position) / speed));
        if (firstFrame && onFirstFrameStartListener != null) {
            handler.post(onFirstFrameStartListener::onFirstFrameStart);
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            state = PlayerState.Paused;
            handler.removeCallbacks(complete);
        }
    }

    public void release() {
        handler.removeCallbacks(complete);
        state = PlayerState.Idle;
    }

    public void setPlaySpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    private void checkCompletion() {
        position = DURATION_MS;
        state = PlayerState.Completed;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion();
        }
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public long getDuration() {
        return source == null ? 0 : DURATION_MS;
    }

    public long getCurrentPosition() {
        if (state != PlayerState.Started) {
            return position;
        }
        return Math.min(DURATION_MS, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    public Map<String, String> getAllDebugInfo() {
        Map<String, String> info = new HashMap<>();
        if (state == PlayerState.Started || state == PlayerState.Paused) {
            info.put("open-stream", source);
        }
        return info;
    }
}
