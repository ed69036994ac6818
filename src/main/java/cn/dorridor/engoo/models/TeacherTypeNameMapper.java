/*
 * Rx function that maps each TeacherType to the result of Teacher.teacherTypeName, unlike
 * TeacherTypeMapper, which calls Filter.
 */
package cn.dorridor.engoo.models;

import rx.functions.Func1;

final class TeacherTypeNameMapper implements Func1 {

    private static final TeacherTypeNameMapper instance = new TeacherTypeNameMapper();

    private TeacherTypeNameMapper() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public final Object call(Object obj) {
        // This calls Teacher's static method, not Filter's.
        return Teacher.teacherTypeName((TeacherType) obj);
    }
}
