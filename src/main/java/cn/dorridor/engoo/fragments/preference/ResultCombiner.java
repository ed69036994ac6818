package cn.dorridor.engoo.fragments.preference;

import rx.f.c_2;

/**
 * Shared stateless function that passes two c_2 values to PlanListFragment.access$3300. Other
 * argument types throw ClassCastException.
 */
final class ResultCombiner implements rx.c.f {
   private static final ResultCombiner instance = new ResultCombiner();

   private ResultCombiner() {
   }

   public static rx.c.f getInstance() {
      return instance;
   }

   @Override
   public Object call(Object first, Object second) {
      return PlanListFragment.access$3300((c_2)first, (c_2)second);
   }
}
