/*
 * Stand-in for MobTech's ShareSDK (vendor SDK, not served). A platform's client is valid when its
 * app is installed; sharing hands the page to that app with ACTION_SEND and reports the outcome.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    private final Context context;
    private final String name;
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    private String clientPackage() {
        return name.startsWith("Wechat") ? "com.tencent.mm" : "com.tencent.mobileqq";
    }

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sign-in is the vendor's service, not rebuilt here: the platform's app is opened for it.
     */
    public void authorize() {
        // Never calls the listener, unlike ShareSDK, which reports the authorization outcome
        // through onComplete or onError.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(clientPackage());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Reports onComplete as soon as the send intent starts, while ShareSDK reports it only after
     * the platform confirms the share. shareType, titleUrl and imageUrl are not used here.
     */
    public void share(ShareParams params) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setPackage(clientPackage());
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
            intent.putExtra(Intent.EXTRA_TEXT, params.text + " " + params.url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<>());
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, e);
            }
        }
    }

    public static class ShareParams {
        int shareType;
        String title;
        String url;
        String titleUrl;
        String text;
        String imageUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
