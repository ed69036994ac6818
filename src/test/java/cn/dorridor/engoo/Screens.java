/*
 * Reads what a screen shows and draws it to a file. texts walks the view tree depth-first from the
 * window's decor view, so the texts come in layout order, parent before children. screenshot
 * renders the same root into a bitmap of the root's current size and writes it as PNG.
 */
package cn.dorridor.engoo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: what a screen shows (the texts of its visible views) and a picture of it.
 */
public final class Screens {
    private Screens() {
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view is skipped together with all its children, so text inside an
        // invisible container is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are left out, and this includes buttons, because Button is a
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the root's laid-out size. This needs a measured window, which the
        // activity setup provides.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
