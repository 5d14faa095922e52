/*
 * A horizontal bar, built in code, holding two buttons: play and more. It exposes them so
 * AliyunVodPlayerView can attach the click handlers and relabel the play button as playback
 * changes.
 */
package com.talrivel.vodplayerview.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The player's control bar: play/pause and "more".
 */
public class ControlView extends LinearLayout {
    final Button playButton;
    final Button moreButton;

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playButton = new Button(context);
        playButton.setText("播放");
        moreButton = new Button(context);
        moreButton.setText("更多");
        addView(playButton);
        addView(moreButton);
    }

    public Button getPlayButton() {
        return playButton;
    }

    public Button getMoreButton() {
        return moreButton;
    }

    /**
     * AliyunVodPlayerView calls this when the more button is clicked, if a listener is set.
     */
    public interface OnShowMoreClickListener {
        void showMore();
    }
}
