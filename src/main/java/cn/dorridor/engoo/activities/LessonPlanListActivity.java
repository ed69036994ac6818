/*
 * A picker of plans opened for a result by a fragment. The plan type goes in as a Serializable
 * extra and is handed to PlanListFragment. Because the activity is started through
 * Fragment.startActivityForResult, the result that the fragment sets returns to the calling
 * fragment's onActivityResult with the caller's request code.
 */
package cn.dorridor.engoo.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityLessonPlanListBinding;
import cn.dorridor.engoo.fragments.preference.PlanListFragment;
import cn.dorridor.engoo.models.Plan;

/**
 * The plans for sale, one tab per Plan.PlanType (PlanListFragment). The fragment sets the result
 * that reaches the screen that asked.
 */
public class LessonPlanListActivity extends BaseActivity {
    /**
     * Key shared by startFromFragment and onCreate.
     */
    private static final String EXTRA_PLAN_TYPE = "plan_type";

    /**
     * Holds the view binding that onCreate creates from the layout.
     */
    private ActivityLessonPlanListBinding binding;

    /**
     * The toolbar's user icon opens the plan card from this activity.
     */
    public final class LessonPlanListHandler {
        /**
         * An inner, non-static class, so each instance is tied to the activity that created it.
         */
        public final FragmentActivity activity = LessonPlanListActivity.this;
    }

    /**
     * Simply forwards to startFromFragment.
     */
    public static void start(Fragment fragment, Plan.PlanType planType, int requestCode) {
        startFromFragment(fragment, planType, requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult with requestCode.
     */
    public static void startFromFragment(Fragment fragment, Plan.PlanType planType, int requestCode) {
        // Uses the fragment's context, so the fragment must be attached when this is called.
        Intent intent = new Intent(fragment.getContext(), LessonPlanListActivity.class);
        // The plan type is stored with putExtra(Serializable) and read back with
        // getSerializableExtra.
        intent.putExtra(EXTRA_PLAN_TYPE, planType);
        // Starting from the fragment, not the activity, is what routes the result to the fragment.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lesson_plan_list);
        // The binding variable is named presenter but receives this handler.
        binding.setPresenter(new LessonPlanListHandler());
        binding.toolbar.setTitle(R.string.payment_plan);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(LessonPlanListBackClickListener.create(this));
        if (savedInstanceState == null) {
            // Reads back the value startFromFragment stored; it is null if the activity was
            // started some other way.
            Plan.PlanType planType = (Plan.PlanType) getIntent().getSerializableExtra(EXTRA_PLAN_TYPE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, PlanListFragment.newInstance(planType))
                    .commit();
        }
    }
}
