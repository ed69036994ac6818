package cn.dorridor.engoo.fragments.teacherfilter;

import java.util.List;

import rx.functions.Func1;

final class InnerListFunc implements Func1 {
    private final TeacherDetailFragment fragment;

    InnerListFunc(TeacherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object x0) {
        return TeacherDetailFragment.mapList((List)x0);
    }
}
