/*
 * Rx two-argument function that passes a pair of AgeGroup values to Filter.compareAgeGroups and
 * returns its result.
 */
package cn.dorridor.engoo.models;

import cn.dorridor.engoo.models.options.AgeGroup;

import rx.functions.Func2;

final class SearchClauseCombiner implements Func2 {

    /**
     * The class has no fields, so this one instance is shared by every caller of lambdaFactory$.
     */
    private static final SearchClauseCombiner instance = new SearchClauseCombiner();

    private SearchClauseCombiner() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object call(Object obj, Object obj1) {
        return Filter.compareAgeGroups((AgeGroup) obj, (AgeGroup) obj1);
    }
}
