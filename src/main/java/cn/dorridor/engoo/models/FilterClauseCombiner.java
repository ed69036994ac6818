/*
 * Rx two-argument function that passes two Gender values to Filter.compareGenders and returns its
 * result unchanged.
 */
package cn.dorridor.engoo.models;

import cn.dorridor.engoo.models.options.Gender;

import rx.functions.Func2;

final class FilterClauseCombiner implements Func2 {

    /**
     * Because the class has no fields, lambdaFactory$ can return this single shared instance every
     * time.
     */
    private static final FilterClauseCombiner instance = new FilterClauseCombiner();

    private FilterClauseCombiner() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object call(Object obj, Object obj1) {
        return Filter.compareGenders((Gender) obj, (Gender) obj1);
    }
}
