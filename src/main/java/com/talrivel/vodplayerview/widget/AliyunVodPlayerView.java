/*
 * Stacks a cover image, a state line and a ControlView over one AliyunVodPlayer. setVidSts or
 * setLocalSource starts an async prepare. When the player reports prepared, the prepared listener
 * runs, and playback starts if autoPlay is set. The play button pauses or resumes depending on the
 * player's current state and keeps the state line and button label in step. Volume and brightness
 * are exchanged as 0 to 100 values for the "more" panel. Brightness, screen mode and the Activity
 * casts require the view's context to be an Activity.
 */
package com.talrivel.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.vodplayerview.constants.PlayParameter;
import com.talrivel.vodplayerview.view.control.ControlView;
import com.talrivel.vodplayerview.view.more.SpeedValue;

import java.util.Map;

/**
 * The course player: a cover, a state line and the control bar over the Aliyun player. A vid with
 * STS credentials, or the local source in PlayParameter, is prepared and played.
 */
public class AliyunVodPlayerView extends LinearLayout {
    public enum Theme {
        Blue, Green, Orange, Red
    }

    public enum PlayViewType {
        Download, ScreenCast
    }

    /**
     * Created with the view and released in onDestroy.
     */
    private final AliyunVodPlayer player = new AliyunVodPlayer();
    private final SimpleDraweeView cover;
    private final TextView stateText;
    private final ControlView controlView;
    private boolean autoPlay;
    /**
     * Only changeSpeed updates this. It is not read back from the player.
     */
    private SpeedValue currentSpeed = SpeedValue.One;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private ControlView.OnShowMoreClickListener onShowMoreClickListener;

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cover = new SimpleDraweeView(context);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        stateText = new TextView(context);
        addView(stateText);
        controlView = new ControlView(context, null);
        addView(controlView);
        // Runs after each prepare started by setVidSts or setLocalSource.
        player.setOnPreparedListener(() -> {
            stateText.setText("准备完成");
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        });
        controlView.getPlayButton().setOnClickListener(v -> switchPlayerState());
        controlView.getMoreButton().setOnClickListener(v -> {
            if (onShowMoreClickListener != null) {
                onShowMoreClickListener.showMore();
            }
        });
    }

    private void start() {
        player.start();
        stateText.setText("播放中");
        controlView.getPlayButton().setText("暂停");
    }

    /**
     * The play button: pauses a playing video, plays a paused or prepared one, and tells the
     * listener the state it found.
     */
    private void switchPlayerState() {
        IAliyunVodPlayer.PlayerState state = player.getPlayerState();
        // Started pauses, and Paused or Prepared starts. Any other state changes nothing but still
        // reaches the listener.
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            player.pause();
            stateText.setText("已暂停");
            controlView.getPlayButton().setText("播放");
        } else if (state == IAliyunVodPlayer.PlayerState.Paused || state == IAliyunVodPlayer.PlayerState.Prepared) {
            start();
        }
        if (onPlayStateBtnClickListener != null) {
            // Receives the state found before the click, so Started means playback has just
            // paused.
            onPlayStateBtnClickListener.onPlayBtnClick(state);
        }
    }

    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCoverUri(String uri) {
        cover.setImageURI(Uri.parse(uri));
    }

    public void setVidSts(AliyunVidSts vidSts) {
        stateText.setText("加载中...");
        // When PlayParameter's type is "localSource", its URL is prepared and vidSts is ignored.
        if ("localSource".equals(PlayParameter.PLAY_PARAM_TYPE)) {
            player.prepareAsync(PlayParameter.PLAY_PARAM_URL);
        } else {
            player.prepareAsync(vidSts);
        }
    }

    public void setLocalSource(String url) {
        stateText.setText("加载中...");
        player.prepareAsync(url);
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        // Replaces any earlier completion listener. listener must not be null, since it is called
        // without a check.
        player.setOnCompletionListener(() -> {
            stateText.setText("播放完成");
            controlView.getPlayButton().setText("播放");
            listener.onCompletion();
        });
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        player.setOnFirstFrameStartListener(listener);
    }

    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listener) {
        player.setOnStoppedListner(listener);
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
    }

    public void setOnUrlTimeExpiredListener(IAliyunVodPlayer.OnUrlTimeExpiredListener listener) {
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        this.onShowMoreClickListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        this.onPlayStateBtnClickListener = listener;
    }

    public int getDuration() {
        // The player's long value is narrowed to int.
        return (int) player.getDuration();
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public Map<String, String> getAllDebugInfo() {
        return player.getAllDebugInfo();
    }

    public SpeedValue getCurrentSpeed() {
        return currentSpeed;
    }

    public void changeSpeed(SpeedValue speedValue) {
        currentSpeed = speedValue;
        // For example, OneHalf sets a speed of 1.5.
        player.setPlaySpeed(speedValue.speed);
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        AudioManager audio = audioManager();
        // Scales the music stream to 0 to 100. For example, 7 of 15 gives 700 / 15 = 46. Math.max
        // guards against a maximum of 0.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / Math.max(1, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void setCurrentVolume(int progress) {
        AudioManager audio = audioManager();
        // Integer division truncates. For example, 46 on a 15-step stream sets 46 * 15 / 100 = 6.
        // The flags value of 0 shows no system volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, progress * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }

    public int getCurrentScreenBrigtness() {
        float brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
        // A negative window brightness means the system brightness is in use, shown as 50.
        // Otherwise 0.8 gives 80.
        return brightness < 0 ? 50 : (int) (brightness * 100);
    }

    public void setCurrentScreenBrigtness(int progress) {
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        // For example, 80 becomes 0.8. The window attributes are reassigned so the new brightness
        // applies.
        params.screenBrightness = progress / 100f;
        ((Activity) getContext()).getWindow().setAttributes(params);
    }

    /**
     * Back in full screen returns to the small screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false once the back press has switched full screen back to small. Any other key,
        // or back on the small screen, returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    public void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onResume() {
        // Resumes only a paused video when autoPlay is set.
        if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Paused && autoPlay) {
            start();
        }
    }

    public void onStop() {
        // Pauses only while playing, so other states are left unchanged.
        if (player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            player.pause();
        }
    }

    public void onDestroy() {
        player.release();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(IAliyunVodPlayer.PlayerState playerState);
    }
}
