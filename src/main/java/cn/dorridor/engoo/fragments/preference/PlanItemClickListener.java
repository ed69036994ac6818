/*
 * Passes an item click in the lesson plan list to PlanListFragment.onPlanClicked. It sends the
 * plan held by the row's LessonPlanBinding tag and the fragment that the pager adapter holds.
 */
package cn.dorridor.engoo.fragments.preference;

import android.view.View;
import android.widget.AdapterView;

import cn.dorridor.engoo.databinding.LessonPlanBinding;

final class PlanItemClickListener implements AdapterView.OnItemClickListener {
   private final PlanListFragment.PlanPagerAdapter pagerAdapter;

   private PlanItemClickListener(PlanListFragment.PlanPagerAdapter pagerAdapter) {
      this.pagerAdapter = pagerAdapter;
   }

   public static AdapterView.OnItemClickListener create(PlanListFragment.PlanPagerAdapter pagerAdapter) {
      return new PlanItemClickListener(pagerAdapter);
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // A row whose tag is not a LessonPlanBinding, including a null tag (instanceof is false for
      // null), makes the click do nothing.
      if (view.getTag() instanceof LessonPlanBinding) {
         PlanListFragment.onPlanClicked(pagerAdapter.fragment, ((LessonPlanBinding) view.getTag()).plan);
      }
   }
}
