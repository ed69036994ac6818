package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.functions.Func1;

/**
 * Shared stateless function that applies PlanListFragment.access$3600 to one Plan. A value that is
 * not a Plan throws ClassCastException.
 */
final class PlanMapper implements Func1 {
   private static final PlanMapper instance = new PlanMapper();

   private PlanMapper() {
   }

   public static Func1<Plan, Integer> getInstance() {
      return instance;
   }

   @Override
   public Object call(Object plan) {
      return PlanListFragment.access$3600((Plan)plan);
   }
}
