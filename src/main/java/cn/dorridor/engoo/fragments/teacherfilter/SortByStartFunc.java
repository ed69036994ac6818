package cn.dorridor.engoo.fragments.teacherfilter;

import java.util.List;

import rx.functions.Func1;

/**
 * Rx function that sorts the lessons by start.
 */
final class SortByStartFunc implements Func1 {
    private final TeacherDetailFragment fragment;

    SortByStartFunc(TeacherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object lessons) {
        return TeacherDetailFragment.sortByStart((List) lessons);
    }
}
