/*
 * Orders TeacherType objects by ascending numeric teacherType, the order FilterRequests uses
 * before joining their names. Values 2 and 1 compare as 1, so 1 comes first.
 */
package cn.dorridor.engoo.util;

import cn.dorridor.engoo.models.TeacherType;

import rx.functions.Func2;

final class TeacherTypeComparator implements Func2 {

    private static final Func2 instance = new TeacherTypeComparator();

    public static Func2 getInstance() {
        return instance;
    }

    private TeacherTypeComparator() {
    }

    @Override
    public Object call(Object x, Object y) {
        TeacherType lhs = (TeacherType) x;
        TeacherType rhs = (TeacherType) y;
        return (int) (lhs.teacherType - rhs.teacherType);
    }
}
