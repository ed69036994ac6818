package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.c.e_2;

/**
 * Shared stateless function that applies PlanListFragment.access$3700 to one Plan. A value that is
 * not a Plan throws ClassCastException.
 */
final class PlanSelector implements e_2 {
   private static final PlanSelector instance = new PlanSelector();

   private PlanSelector() {
   }

   public static e_2 getInstance() {
      return instance;
   }

   @Override
   public Object call(Object plan) {
      return PlanListFragment.access$3700((Plan)plan);
   }
}
