/*
 * Comparator that passes each pair of Country objects to Filter.compareCountries, giving the same
 * order as CountryComparator.
 */
package cn.dorridor.engoo.models;

import java.util.Comparator;

final class CountryOrder implements Comparator {

    /**
     * The class has no state, so every caller shares one instance.
     */
    private static final CountryOrder instance = new CountryOrder();

    private CountryOrder() {
    }

    public static Comparator lambdaFactory$() {
        return instance;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return Filter.compareCountries((Country) obj, (Country) obj1);
    }
}
