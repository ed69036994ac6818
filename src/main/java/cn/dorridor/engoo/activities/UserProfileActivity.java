/*
 * Hosts UserProfileTopFragment under a toolbar whose back arrow uses a listener built from this
 * activity, and closes itself once that fragment reports through ProfileUpdateListener. start()
 * opens it from any Context. onCreate inflates the layout through data binding before touching the
 * toolbar, because the toolbar is reached through the returned binding.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityUserProfileBinding;
import cn.dorridor.engoo.fragments.preference.UserProfileTopFragment;

/**
 * The member's profile (nickname, gender, talk tool and its id), edited in UserProfileTopFragment.
 */
public class UserProfileActivity extends BaseActivity implements UserProfileTopFragment.ProfileUpdateListener {
    private ActivityUserProfileBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);
        binding.toolbar.setTitle(R.string.title_profile);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(UserProfileFinishClickListener.create(this));
        // A recreated activity gets its fragment back from the fragment manager, so the fragment
        // is added only on a fresh start. Adding it again would put a second profile fragment into
        // the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, UserProfileTopFragment.newInstance())
                    .commit();
        }
    }

    /**
     * The saved profile has reached memberObservable, so the settings screen shows it on return.
     */
    @Override
    public void onProfileUpdated() {
        finish();
    }
}
