/*
 * Hosts PaymentPlanFragment for one plan, passed in as a Parceler-wrapped Plan. It is started for
 * a result from a fragment, and the fragment's listener calls decide that result. A purchase
 * finishes with RESULT_OK, and an abort finishes without a result, which gives the caller
 * RESULT_CANCELED.
 */
package cn.dorridor.engoo.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityPaymentPlanBinding;
import cn.dorridor.engoo.fragments.preference.PaymentPlanFragment;
import cn.dorridor.engoo.models.Plan;

import org.parceler.Parcels;

/**
 * Pays for one plan with Alipay or WeChat (PaymentPlanFragment). A purchase ends with RESULT_OK,
 * which the plan list passes on to the screen that asked for it.
 */
public class PaymentPlanActivity extends BaseActivity implements PaymentPlanFragment.PaymentPlanListener {
    /** PlanListFragment.onActivityResult handles this request code. */
    private static final int REQUEST_PAYMENT = 4097;
    /**
     * Key shared by start() and onCreate.
     */
    private static final String EXTRA_PLAN = "plan";

    private ActivityPaymentPlanBinding binding;

    /**
     * The toolbar's icon opens the plan card from this activity.
     */
    public final class PaymentPlanBindingHandler {
        /**
         * An inner class, so the binding reaches the activity instance that created it.
         */
        public final FragmentActivity activity = PaymentPlanActivity.this;
    }

    public static void start(Fragment fragment, Plan plan) {
        // Uses the fragment's context, so the fragment must be attached.
        Intent intent = new Intent(fragment.getContext(), PaymentPlanActivity.class);
        intent.putExtra(EXTRA_PLAN, Parcels.wrap(plan));
        // Started from the fragment, so its onActivityResult receives REQUEST_PAYMENT and the
        // result code.
        fragment.startActivityForResult(intent, REQUEST_PAYMENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_plan);
        // The handler goes into the binding's presenter variable.
        binding.setPresenter(new PaymentPlanBindingHandler());
        binding.toolbar.setTitle(R.string.purchase);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(PaymentPlanBackClickListener.create(this));
        // After a recreation the restored fragment is kept, so the Plan is only unwrapped on the
        // first creation.
        if (savedInstanceState == null) {
            Plan plan = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PLAN));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, PaymentPlanFragment.newInstance(plan))
                    .commit();
        }
    }

    @Override
    public void onPlanPurchased(Plan plan) {
        // The purchased plan itself is not passed back; the caller only sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPurchaseAborted() {
        // No setResult here, so the caller receives RESULT_CANCELED.
        finish();
    }
}
