/*
 * Rx function that maps each Country to the value returned by Filter.countryName.
 */
package cn.dorridor.engoo.models;

import rx.functions.Func1;

final class CountryMapper implements Func1 {

    private static final CountryMapper instance = new CountryMapper();

    private CountryMapper() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object call(Object obj) {
        // Any element that is not a Country fails this cast with ClassCastException.
        return Filter.countryName((Country) obj);
    }
}
