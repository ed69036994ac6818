package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.c.e_2;

/**
 * Shared stateless function that applies PlanListFragment.access$3600 to one Plan. A value that is
 * not a Plan throws ClassCastException.
 */
final class PlanMapper implements e_2 {
   private static final PlanMapper instance = new PlanMapper();

   private PlanMapper() {
   }

   public static e_2 getInstance() {
      return instance;
   }

   @Override
   public Object call(Object plan) {
      return PlanListFragment.access$3600((Plan)plan);
   }
}
