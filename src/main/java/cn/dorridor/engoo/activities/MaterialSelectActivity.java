/*
 * A screen that hosts MaterialSelectFragment under a toolbar with a back arrow. The caller builds
 * the Intent with createIntent and starts it for a result.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityMaterialSelectBinding;
import cn.dorridor.engoo.fragments.booking.MaterialSelectFragment;

/**
 * The material picker of the booking screen: answers RESULT_OK with the chosen "material_id"
 * (long), or RESULT_CANCELED on back.
 */
public class MaterialSelectActivity extends BaseActivity {

    /**
     * Returns an Intent rather than starting it, so the caller can choose the request code and
     * receive the result.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MaterialSelectActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMaterialSelectBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_material_select);
        binding.toolbar.setTitle(R.string.select_material);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // The back arrow's listener is built for this activity.
        binding.toolbar.setNavigationOnClickListener(MaterialSelectBackClickListener.create(this));
        // Added only on the first creation; a recreation keeps the restored fragment, which can be
        // found by its TAG.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, MaterialSelectFragment.newInstance(), MaterialSelectFragment.TAG)
                    .commit();
        }
    }
}
