package cn.dorridor.engoo;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.dorridor.engoo.activities.IntroductionActivity;
import server.ApiServer;

/**
 * The README's start command: starts the replacement API server, launches the launcher activity
 * under Robolectric as a tap on the app icon would, prints the texts on the screen and writes a
 * screenshot to target/screenshot.png (or -Dengoo.screenshot).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_api_host)).getPort();
        ApiServer server = ApiServer.start(port);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class, launcher)
                    .setup().get();
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            System.out.println("API server: http://127.0.0.1:" + server.port() + "/");
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            for (String text : Screens.texts(activity)) {
                System.out.println("  " + text);
            }
            String path = System.getProperty("engoo.screenshot", "");
            Screens.screenshot(activity, path.isEmpty() ? "target/screenshot.png" : path);
            System.out.println("Screenshot: " + (path.isEmpty() ? "target/screenshot.png" : path));
        } finally {
            server.stop();
        }
    }
}
