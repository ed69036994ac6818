package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;


/**
 * Orders plans ascending by additionalDays, so 10 against 30 returns -20 and the 10-day
 * plan comes first.
 */
final class PlanComparator implements rx.functions.Func2 {
    private static final PlanComparator INSTANCE = new PlanComparator();

    private PlanComparator() {
    }

    public static rx.functions.Func2<Plan, Plan, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        return Integer.valueOf(((Plan) obj).additionalDays - ((Plan) obj2).additionalDays);
    }
}
