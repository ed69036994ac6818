/*
 * Comparator that orders Country objects by passing each pair to Filter.compareCountries.
 */
package cn.dorridor.engoo.models;

import java.util.Comparator;

final class CountryComparator implements Comparator {

    /**
     * The class has no fields, so lambdaFactory$ hands every caller this one shared instance.
     */
    private static final CountryComparator instance = new CountryComparator();

    private CountryComparator() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return Filter.compareCountries((Country) obj, (Country) obj1);
    }
}
