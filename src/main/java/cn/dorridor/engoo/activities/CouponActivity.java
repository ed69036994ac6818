/*
 * Sets the toolbar title and a back arrow wired to CouponFinishClickListener, then puts
 * CouponFragment.newInstance() in the container.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.CouponActivityBinding;
import cn.dorridor.engoo.fragments.preference.CouponFragment;

/**
 * Registering a coupon code, in CouponFragment; an accepted code closes the screen.
 */
public class CouponActivity extends BaseActivity {
    private CouponActivityBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        binding.toolbar.setTitle(R.string.title_coupon);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(CouponFinishClickListener.create(this));
        // Skipped on recreation, because the fragment manager restores the existing CouponFragment
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CouponFragment.newInstance())
                    .commit();
        }
    }
}
