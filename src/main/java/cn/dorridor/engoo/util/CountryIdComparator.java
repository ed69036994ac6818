/*
 * Orders Country objects by ascending countryId for the sorted step in FilterRequests. Ids 3 and 7
 * compare as 3 - 7 = -4, so 3 comes first.
 */
package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.Country;

import rx.functions.Func2;

final class CountryIdComparator implements Func2 {

    private static final Func2 instance = new CountryIdComparator();

    public static Func2 getInstance() {
        return instance;
    }

    private CountryIdComparator() {
    }

    @Override
    public Object call(Object x, Object y) {
        Country lhs = (Country) x;
        Country rhs = (Country) y;
        return (int) (lhs.countryId - rhs.countryId);
    }
}
