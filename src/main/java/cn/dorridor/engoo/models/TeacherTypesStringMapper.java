/*
 * Maps each TeacherType in an Rx stream to the result of hasTeacherType on the Teacher captured at
 * creation, so every call checks the same teacher.
 */
package cn.dorridor.engoo.models;

import rx.functions.Func1;

final class TeacherTypesStringMapper implements Func1 {

    private final Teacher teacher;

    private TeacherTypesStringMapper(Teacher teacher1) {
        teacher = teacher1;
    }

    private static Func1 get$Lambda(Teacher teacher1) {
        return new TeacherTypesStringMapper(teacher1);
    }

    public static Func1 lambdaFactory$(Teacher teacher1) {
        return new TeacherTypesStringMapper(teacher1);
    }

    @Override
    public final Object call(Object obj) {
        // The answer depends on the captured teacher, so the same type can map differently for two
        // mappers.
        return teacher.hasTeacherType((TeacherType) obj);
    }
}
