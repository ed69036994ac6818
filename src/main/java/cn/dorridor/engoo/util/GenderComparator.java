/*
 * Orders Gender values by declaration order for FilterRequests. A constant declared first sorts
 * before one declared second, since 0 - 1 is negative.
 */
package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.options.Gender;

import rx.functions.Func2;

final class GenderComparator implements Func2 {

    private static final Func2 instance = new GenderComparator();

    public static Func2 getInstance() {
        return instance;
    }

    private GenderComparator() {
    }

    @Override
    public Object call(Object x, Object y) {
        return ((Gender) x).ordinal() - ((Gender) y).ordinal();
    }
}
