package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;


import rx.functions.Func1;

/**
 * Keeps only plans with ticketSale false, which become the grouped
 * monthly tab.
 */
final class NonTicketSalePredicate implements Func1 {
    private static final NonTicketSalePredicate INSTANCE = new NonTicketSalePredicate();

    private NonTicketSalePredicate() {
    }

    public static Func1<Plan, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        Plan plan = (Plan) obj;
        return Boolean.valueOf(!plan.ticketSale);
    }
}
