/*
 * Shows a licence text bundled as a raw resource, read whole into a TextView, under a toolbar with
 * a back arrow.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import java.util.Scanner;

import cn.dorridor.engoo.R;

/**
 * The open-source libraries the app is built with and their licences (res/raw/open_source_licenses.txt).
 */
public class OpenSourceLicenseActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenSourceLicenseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_source_license);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_open_source_license);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow's listener is built for this activity.
        toolbar.setNavigationOnClickListener(OpenSourceLicenseBackClickListener.create(this));
        // The delimiter \A matches only at the start of input, so next() returns the whole
        // resource as one token. try-with-resources closes the stream; an empty resource would
        // make next() throw.
        try (Scanner text = new Scanner(getResources().openRawResource(R.raw.open_source_licenses), "UTF-8")) {
            ((TextView) findViewById(R.id.license_text)).setText(text.useDelimiter("\\A").next());
        }
    }
}
