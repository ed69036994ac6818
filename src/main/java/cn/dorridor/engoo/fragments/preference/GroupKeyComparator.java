/*
 * A raw Func2 that casts both arguments to GroupedObservable and defers to
 * PlanListFragment.compareGroupKeys. getInstance hands out the one shared instance under the typed
 * signature.
 */
package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.observables.GroupedObservable;

/**
 * Orders plan groups ascending by their key (lessons per day).
 */
final class GroupKeyComparator implements rx.functions.Func2 {
   /**
    * It holds no state, so one instance serves every caller.
    */
   private static final GroupKeyComparator instance = new GroupKeyComparator();

   private GroupKeyComparator() {
   }

   public static rx.functions.Func2<GroupedObservable<Integer, Plan>, GroupedObservable<Integer, Plan>, Integer> getInstance() {
      return instance;
   }

   @Override
   public Object call(Object first, Object second) {
      return PlanListFragment.compareGroupKeys((GroupedObservable)first, (GroupedObservable)second);
   }
}
