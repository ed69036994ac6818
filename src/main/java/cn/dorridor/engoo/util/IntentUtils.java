/*
 * Builds a view Intent for a QQ chat with the given number and returns it only when some installed
 * activity can handle it, otherwise null. Callers must check for null before starting it.
 */
package cn.dorridor.engoo.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public final class IntentUtils {

    public static Intent createQqChatIntent(Context context, String number) {
        String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%s", number);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        PackageManager packageManager = context.getPackageManager();
        List activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isIntentSafe = activities.size() > 0;

        return isIntentSafe ? intent : null;
    }
}
