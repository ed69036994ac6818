package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.observables.GroupedObservable;

/**
 * Shared stateless function that passes two c_2 values to PlanListFragment.access$3300. Other
 * argument types throw ClassCastException.
 */
final class ResultCombiner implements rx.functions.Func2 {
   private static final ResultCombiner instance = new ResultCombiner();

   private ResultCombiner() {
   }

   public static rx.functions.Func2<GroupedObservable<Integer, Plan>, GroupedObservable<Integer, Plan>, Integer> getInstance() {
      return instance;
   }

   @Override
   public Object call(Object first, Object second) {
      return PlanListFragment.access$3300((GroupedObservable)first, (GroupedObservable)second);
   }
}
