/*
 * Maps a Lesson to whatever TeacherDetailFragment.dayOf returns for it, as an RxJava Func1; an
 * argument that is not a Lesson fails the cast.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import cn.dorridor.engoo.models.Lesson;

import rx.functions.Func1;

final class LessonCallback implements Func1 {
    private final TeacherDetailFragment fragment;

    LessonCallback(TeacherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object obj) {
        return TeacherDetailFragment.dayOf((Lesson) obj);
    }
}
