package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.functions.Func1;

/**
 * Keeps ticket-sale plans that are not native (the ticket tab).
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
      return PlanListFragment.isTicketPlan((Plan)plan);
   }
}
