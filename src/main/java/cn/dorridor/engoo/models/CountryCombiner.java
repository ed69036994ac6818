/*
 * Rx two-argument function that passes a pair of Country objects to Filter.countryIdDifference and
 * returns its result.
 */
package cn.dorridor.engoo.models;

import rx.functions.Func2;

final class CountryCombiner implements Func2 {

    /**
     * The class has no state, so one shared instance serves every caller.
     */
    private static final CountryCombiner instance = new CountryCombiner();

    private CountryCombiner() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object call(Object obj, Object obj1) {
        return Filter.countryIdDifference((Country) obj, (Country) obj1);
    }
}
