/*
 * Rx function that maps each TeacherType to the result of Filter.teacherTypeName.
 */
package cn.dorridor.engoo.models;

import rx.functions.Func1;

final class TeacherTypeMapper implements Func1 {

    private static final TeacherTypeMapper instance = new TeacherTypeMapper();

    private TeacherTypeMapper() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object call(Object obj) {
        // An element that is not a TeacherType fails this cast with ClassCastException.
        return Filter.teacherTypeName((TeacherType) obj);
    }
}
