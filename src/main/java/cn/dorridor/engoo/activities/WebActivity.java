/*
 * Shows a WebFragment for a URL passed through start(), which stores it in the intent. onCreate
 * reads the URL back and hands it to the fragment, and the toolbar's back arrow just finishes the
 * activity.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityWebBinding;
import cn.dorridor.engoo.fragments.WebFragment;

/**
 * A web page (help, privacy policy, about ...) shown by WebFragment.
 */
public class WebActivity extends BaseActivity {
    /**
     * Key shared by start() and onCreate. If the extra is absent, getStringExtra returns null and
     * that null goes to the fragment.
     */
    private static final String EXTRA_URL = "url";

    private ActivityWebBinding binding;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        // On recreation the fragment manager restores the existing WebFragment with its own
        // arguments, so a new one is built only without saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, WebFragment.newInstance(getIntent().getStringExtra(EXTRA_URL)))
                    .commit();
        }
    }
}
