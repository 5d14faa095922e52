/*
 * Stand-in for MobTech's ShareSDK (vendor SDK, not served): the platforms by name, with the app
 * context given at start-up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    static Context context;

    public static void initSDK(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return new Platform(context, name);
    }
}
