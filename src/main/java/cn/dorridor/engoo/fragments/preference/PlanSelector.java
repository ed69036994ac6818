package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.functions.Func1;

/**
 * Shared stateless function that applies PlanListFragment.access$3700 to one Plan. A value that is
 * not a Plan throws ClassCastException.
 */
final class PlanSelector implements Func1 {
   private static final PlanSelector instance = new PlanSelector();

   private PlanSelector() {
   }

   public static Func1<Plan, Boolean> getInstance() {
      return instance;
   }

   @Override
   public Object call(Object plan) {
      return PlanListFragment.access$3700((Plan)plan);
   }
}
