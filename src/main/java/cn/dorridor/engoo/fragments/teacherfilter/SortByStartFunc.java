/*
 * Rx function that casts the emitted item to a List and returns TeacherDetailFragment.sortByStart
 * of it; any other item type throws ClassCastException.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import java.util.List;

import rx.functions.Func1;

final class SortByStartFunc implements Func1 {
    private final TeacherDetailFragment fragment;

    SortByStartFunc(TeacherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object obj) {
        return TeacherDetailFragment.sortByStart((List) obj);
    }
}
