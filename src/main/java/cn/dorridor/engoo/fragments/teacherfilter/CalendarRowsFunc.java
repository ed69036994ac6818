/*
 * A raw Func1 that maps a list of lessons to calendar rows through
 * TeacherDetailFragment.toCalendarRows; call never reads the stored fragment.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import java.util.List;

import rx.functions.Func1;

final class CalendarRowsFunc implements Func1 {
    private final TeacherDetailFragment fragment;

    CalendarRowsFunc(TeacherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object lessons) {
        return TeacherDetailFragment.toCalendarRows((List) lessons);
    }
}
