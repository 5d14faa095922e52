/*
 * Stand-in for the Aliyun VOD SDK (vendor SDK, not served): the player's listeners and states.
 */
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Error
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String url, String vid);
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }
}
