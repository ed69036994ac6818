package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;


import rx.functions.Func1;

/**
 * Keeps plans that are both ticket-sale and native, and loadPlans
 * uses it to fill the native tab.
 */
final class NativeTicketPredicate implements Func1 {
    private static final NativeTicketPredicate INSTANCE = new NativeTicketPredicate();

    private NativeTicketPredicate() {
    }

    public static Func1<Plan, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        Plan plan = (Plan) obj;
        return Boolean.valueOf(plan.ticketSale && plan.nativePlan);
    }
}
