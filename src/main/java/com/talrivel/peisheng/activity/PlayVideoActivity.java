/*
 * Plays a local video file under a title bar, taking the path and title from the PLAY_PARAM_URL
 * and PLAY_PARAM_TITLE string extras. The player is passed onStop and onDestroy so it stops and is
 * released along with the activity.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talrivel.peisheng.R;
import com.talrivel.vodplayerview.widget.AliyunVodPlayerView;

/**
 * Plays a downloaded lesson from its file (PLAY_PARAM_URL, PLAY_PARAM_TITLE).
 */
public class PlayVideoActivity extends AppCompatActivity {
    private AliyunVodPlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        findViewById(R.id.play_video_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.play_video_title)).setText(getIntent().getStringExtra("PLAY_PARAM_TITLE"));
        playerView = findViewById(R.id.play_video_view);
        playerView.setAutoPlay(true);
        playerView.setLocalSource(getIntent().getStringExtra("PLAY_PARAM_URL"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still intact.
        playerView.onDestroy();
        super.onDestroy();
    }
}
