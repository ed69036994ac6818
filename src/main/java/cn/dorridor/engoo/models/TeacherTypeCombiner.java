/*
 * Rx two-argument function that passes a pair of TeacherType objects to
 * Filter.compareTeacherTypeIds and returns its result.
 */
package cn.dorridor.engoo.models;

import rx.functions.Func2;

final class TeacherTypeCombiner implements Func2 {

    /**
     * The class has no state, so lambdaFactory$ returns this same instance to every caller.
     */
    private static final TeacherTypeCombiner instance = new TeacherTypeCombiner();

    private TeacherTypeCombiner() {
    }

    public static Func2 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object call(Object obj, Object obj1) {
        return Filter.compareTeacherTypeIds((TeacherType) obj, (TeacherType) obj1);
    }
}
