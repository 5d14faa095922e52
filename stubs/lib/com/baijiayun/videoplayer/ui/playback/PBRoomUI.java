/*
 * Stand-in for BaiJiaYun's playback SDK (the vendor's service, not rebuilt): entering a playback
 * room opens the plain room screen of the live stand-in with the room, session and token; a
 * missing token is reported to the listener. It may be called off the main thread.
 */
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiahulian.live.ui.LiveSDKWithUI;

public class PBRoomUI {
    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId, OnEnterPBRoomFailedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                listener.onEnterPBRoomFailed("回放token为空");
                return;
            }
            Intent intent = new Intent(context, LiveSDKWithUI.RoomActivity.class);
            intent.putExtra("room", "回放 " + roomId + " " + sessionId + " " + token);
            context.startActivity(intent);
        });
    }
}
