package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import java.lang.invoke.LambdaForm$Hidden;

import rx.c.e_2;

/**
 * A stateless shared instance. It keeps plans that are both ticket-sale and native, and loadPlans
 * uses it to fill the native tab.
 */
final class NativeTicketPredicate implements e_2 {
    private static final NativeTicketPredicate INSTANCE = new NativeTicketPredicate();

    private NativeTicketPredicate() {
    }

    public static e_2 getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.e_2
    @LambdaForm$Hidden
    public final Object call(Object obj) {
        Plan plan = (Plan) obj;
        return Boolean.valueOf(plan.ticketSale && plan.nativePlan);
    }
}
