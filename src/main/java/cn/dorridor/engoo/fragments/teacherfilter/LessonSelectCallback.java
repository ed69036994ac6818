package cn.dorridor.engoo.fragments.teacherfilter;

import cn.dorridor.engoo.models.Lesson;

import rx.functions.Func1;

/**
 * Same cast-and-forward shape as LessonCallback, but it hands the Lesson to isUpcoming instead.
 */
final class LessonSelectCallback implements Func1 {
    private final TeacherDetailFragment fragment;

    LessonSelectCallback(TeacherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object obj) {
        return TeacherDetailFragment.isUpcoming((Lesson) obj);
    }
}
