package cn.dorridor.engoo.fragments.preference;

import android.view.View;
import android.widget.AdapterView;

import cn.dorridor.engoo.databinding.LessonPlanBinding;

/**
 * Item click handler for the plan list.
 */
final class SettingsItemClickListener implements AdapterView.OnItemClickListener {
   private final PlanListFragment.PlanPagerAdapter listener;

   private SettingsItemClickListener(PlanListFragment.PlanPagerAdapter listener) {
      this.listener = listener;
   }

   public static AdapterView.OnItemClickListener create(PlanListFragment.PlanPagerAdapter listener) {
      return new SettingsItemClickListener(listener);
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      PlanListFragment.PlanPagerAdapter adapter = this.listener;
      // Rows whose tag is not a LessonPlanBinding, including a null tag, are ignored. Otherwise
      // the row's plan goes to the adapter's outer PlanListFragment.
      if (view.getTag() instanceof LessonPlanBinding) {
         PlanListFragment.access$3500(adapter.fragment, ((LessonPlanBinding) view.getTag()).plan);
      }
   }
}
