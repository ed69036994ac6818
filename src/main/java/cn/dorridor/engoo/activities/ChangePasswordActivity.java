/*
 * Shows a toolbar with a back arrow above a ChangePasswordFragment, and closes when the fragment
 * reports a change through OnPasswordChangeListener.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityChangePasswordBinding;
import cn.dorridor.engoo.fragments.preference.ChangePasswordFragment;

/**
 * Changing the password: ChangePasswordFragment checks the form and posts it; a change closes the screen.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordFragment.OnPasswordChangeListener {
    private ActivityChangePasswordBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        binding.toolbar.setTitle(R.string.title_change_password);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(ChangePasswordBackClickListener.create(this));
        // Added only on first creation, because after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new ChangePasswordFragment())
                    .commit();
        }
    }

    @Override
    public void onPasswordChanged() {
        finish();
    }
}
