/*
 * Probes for a lesson's audio file with a HEAD request on a fresh thread per call, then reports
 * through a handler bound to the main looper, so both callbacks run on the UI thread.
 */
package com.talrivel.peisheng.util;

import android.os.Handler;
import android.os.Looper;

import com.talrivel.peisheng.constant.Address;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Finds the address of a lesson's audio from its play code, on a worker thread, and tells the
 * listener on the main thread.
 */
public class NSKUtils {
    private static final NSKUtils instance = new NSKUtils();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static NSKUtils getInstance() {
        return instance;
    }

    public void setNskAudioResultUrlListener(NskAudioResultUrlListener listener, String videoCode) {
        new Thread(() -> {
            String url = Address.HOST + "files/" + videoCode + ".mp3";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                // Only status 200 counts as found; any other status or any exception falls through
                // to the error callback, so exactly one callback fires per call.
                if (connection.getResponseCode() == 200) {
                    main.post(() -> listener.nskAudioResultUrl(url));
                    return;
                }
            } catch (Exception ignored) {
                // reported below
            }
            main.post(listener::nskAudioResultError);
        }).start();
    }

    public interface NskAudioResultUrlListener {
        void nskAudioResultUrl(String url);

        void nskAudioResultError();
    }
}
