package com.talrivel.peisheng;

import com.facebook.soloader.SoLoader;
import com.talrivel.peisheng.app.DemoApplication;

/**
 * The app under Robolectric, where no native libraries load.
 */
public class TestApplication extends DemoApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
