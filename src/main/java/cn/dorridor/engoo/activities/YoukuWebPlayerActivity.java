/*
 * Full-screen web video player. start puts the video URL into the launching intent, and onCreate
 * reads it back and, on a first creation only, adds a WebPlayerFragment for it to the activity's
 * content view. The fragment turns on JavaScript and DOM storage before running WebFragment's own
 * setup.
 */
package cn.dorridor.engoo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dorridor.engoo.fragments.WebFragment;

public class YoukuWebPlayerActivity extends BaseActivity {
    public static void start(Context context, String videoUrl) {
        Intent intent = new Intent(context, YoukuWebPlayerActivity.class);
        // This key must match the getStringExtra call in onCreate. A missing extra reads back as
        // null and is passed to the fragment unchanged.
        intent.putExtra("video_url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String videoUrl = getIntent().getStringExtra("video_url");

        // A recreated activity gets its player back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(
                    android.R.id.content,
                    WebPlayerFragment.newInstance(videoUrl)
            ).commit();
        }
    }

    public static final class WebPlayerFragment extends WebFragment {
        @SuppressLint("SetJavaScriptEnabled")
        @Override
        protected final void setupWebView() {
            // These settings are applied before delegating to the base setup, so they are already
            // in place when that setup runs.
            getWebView().getSettings().setJavaScriptEnabled(true);
            getWebView().getSettings().setDomStorageEnabled(true);
            super.setupWebView();
        }

        public static WebPlayerFragment newInstance(String videoUrl) {
            WebPlayerFragment fragment = new WebPlayerFragment();

            Bundle args = new Bundle();
            // The URL is stored under "url", the key the fragment uses, not under the activity's
            // "video_url" key.
            args.putString("url", videoUrl);
            fragment.setArguments(args);

            return fragment;
        }
    }
}
