/*
 * Sets up process-wide services when the application starts: leak watching, crash reporting, the
 * dependency component, the image pipeline with its disk cache, and, on older Android versions,
 * the cookie sync manager.
 */
package cn.dorridor.engoo;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieSyncManager;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class EngooApplication extends Application {

    private com.squareup.leakcanary.RefWatcher refWatcher;

    /**
     * Works only when the application context is an EngooApplication, and returns null until
     * onCreate has stored the watcher.
     */
    public static com.squareup.leakcanary.RefWatcher getRefWatcher(Context context) {
        return ((EngooApplication) context.getApplicationContext()).refWatcher;
    }

    /**
     * 模块注入
     */
    public AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        this.refWatcher = com.squareup.leakcanary.LeakCanary.install(this);
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());

        DaggerAppComponent.AppComponentBuilder builder = DaggerAppComponent.builder();
        builder.appModule = dagger.internal.Preconditions.checkNotNull(new AppModule(this));
        if (builder.appModule == null) {
            throw new IllegalStateException(
                    AppModule.class.getCanonicalName() + " must be set");
        }
        // appComponent stays null until this line, so any injection attempted before onCreate
        // reaches it would fail.
        this.appComponent = new DaggerAppComponent(builder);

        final com.facebook.cache.disk.DiskCacheConfig config = com.facebook.cache.disk.DiskCacheConfig.newBuilder(this)
                .build();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMainDiskCacheConfig(config).build());

        // LogoutRequest calls CookieSyncManager.getInstance on these same versions, which needs
        // this instance to exist first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
    }
}
