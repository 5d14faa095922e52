/*
 * Stand-in for bilibili's ijkplayer 0.8.x (native player, not served): hands on to
 * android.media.MediaPlayer. As ijkplayer does by default, playback starts once the player is
 * prepared, before the prepared listener is told. Callbacks pass this player; an error answered true
 * suppresses the completion.
 */
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.os.Bundle;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    private final MediaPlayer player = new MediaPlayer();
    private OnPreparedListener preparedListener;

    public IjkMediaPlayer() {
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
    }

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    public static void native_profileEnd() {
    }

    /**
     * Options are dropped here, whereas ijkplayer passes them on to its native player, so no
     * option changes how this stub plays.
     */
    public void setOption(int category, String name, String value) {
    }

    /**
     * The listener is neither stored nor called, unlike in ijkplayer, which invokes it from native
     * code.
     */
    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long millis) {
        player.seekTo((int) millis);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public void resetListeners() {
        preparedListener = null;
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }
}
