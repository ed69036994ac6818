/*
 * Wraps PlanListFragment.getLessonNumber as one shared, stateless RxJava Func1. The raw type lets
 * getInstance return it as Func1<Plan, Integer>.
 */
package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import rx.functions.Func1;

/**
 * Groups plans by their lessonNumber.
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
      return PlanListFragment.getLessonNumber((Plan)plan);
   }
}
