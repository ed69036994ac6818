/*
 * Maps each Gender in an Rx stream to the value of Filter.genderLabel, using the Context given to
 * lambdaFactory$.
 */
package cn.dorridor.engoo.models;

import android.content.Context;

import cn.dorridor.engoo.models.options.Gender;

import rx.functions.Func1;

final class FilterClauseMapper implements Func1 {

    /**
     * Set once in the constructor and used on every call, so each mapper keeps its Context for as
     * long as the mapper lives.
     */
    private final Context context;

    private FilterClauseMapper(Context context1) {
        context = context1;
    }

    private static Func1 get$Lambda(Context context1) {
        return new FilterClauseMapper(context1);
    }

    public static Func1 lambdaFactory$(Context context1) {
        return new FilterClauseMapper(context1);
    }

    @Override
    public final Object call(Object obj) {
        return Filter.genderLabel(context, (Gender) obj);
    }
}
