/*
 * Maps each AgeGroup in an Rx stream to the result of Filter.ageGroupLabel, using the Context
 * captured when the mapper is created.
 */
package cn.dorridor.engoo.models;

import android.content.Context;

import cn.dorridor.engoo.models.options.AgeGroup;

import rx.functions.Func1;

final class ContextSearchMapper implements Func1 {

    private final Context context;

    private ContextSearchMapper(Context context1) {
        context = context1;
    }

    private static Func1 get$Lambda(Context context1) {
        return new ContextSearchMapper(context1);
    }

    public static Func1 lambdaFactory$(Context context1) {
        return new ContextSearchMapper(context1);
    }

    @Override
    public final Object call(Object obj) {
        // The cast throws ClassCastException for any element that is not an AgeGroup, while a null
        // element passes through to Filter.
        return Filter.ageGroupLabel(context, (AgeGroup) obj);
    }
}
