/*
 * Shows the member's plan in a single fragment under a toolbar with a back arrow. The fragment is
 * added only on the first creation.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.LessonPlanActivityBinding;
import cn.dorridor.engoo.fragments.preference.LessonPlanFragment;

/**
 * The member's lesson plan: plan, period and tickets, shown by LessonPlanFragment.
 */
public class LessonPlanActivity extends BaseActivity {
    /**
     * Kept as a field, though it is only used inside onCreate.
     */
    private LessonPlanActivityBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LessonPlanActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar title and the back icon are set in code rather than in the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lesson_plan);
        binding.toolbar.setTitle(R.string.title_lesson_plan);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // Clicks on the back arrow go to a listener built for this activity.
        binding.toolbar.setNavigationOnClickListener(LessonPlanBackClickListener.create(this));
        // A recreated activity keeps the restored fragment instead of adding a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, LessonPlanFragment.newInstance())
                    .commit();
        }
    }
}
