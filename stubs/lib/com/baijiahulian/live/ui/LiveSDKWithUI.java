/*
 * Stand-in for BaiJiaYun's live classroom SDK (the vendor's live service, not rebuilt): entering a
 * room opens a plain screen for it; a missing join code is reported to the listener.
 */
package com.baijiahulian.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class LiveSDKWithUI {
    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String joinCode, String userName, LiveSDKEnterRoomListener listener) {
        if (TextUtils.isEmpty(joinCode)) {
            listener.onError("参加码为空");
            return;
        }
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("room", "直播间 " + joinCode + " (" + userName + ")");
        context.startActivity(intent);
    }

    /**
     * The plain room screen: the room and the user.
     */
    public static class RoomActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText(getIntent().getStringExtra("room"));
            setContentView(text);
        }
    }
}
