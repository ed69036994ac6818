package cn.dorridor.engoo;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: the host gives the app no native library folder, so Fresco's
 * SoLoader is put in its own test mode before the app starts as it does on a device.
 */
public class TestEngooApplication extends EngooApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
