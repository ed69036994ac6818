package cn.dorridor.engoo.fragments.preference;

import cn.dorridor.engoo.models.Plan;

import java.lang.invoke.LambdaForm$Hidden;

import rx.c.e_2;

/**
 * A stateless shared instance. It keeps only plans with ticketSale false, which become the grouped
 * monthly tab.
 */
final class NonTicketSalePredicate implements e_2 {
    private static final NonTicketSalePredicate INSTANCE = new NonTicketSalePredicate();

    private NonTicketSalePredicate() {
    }

    public static e_2 getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.e_2
    @LambdaForm$Hidden
    public final Object call(Object obj) {
        Plan plan = (Plan) obj;
        return Boolean.valueOf(!plan.ticketSale);
    }
}
