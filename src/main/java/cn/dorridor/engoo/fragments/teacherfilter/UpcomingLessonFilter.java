package cn.dorridor.engoo.fragments.teacherfilter;

import cn.dorridor.engoo.models.Lesson;

import rx.functions.Func1;

/**
 * Rx filter that keeps the lessons that have not started yet.
 */
final class UpcomingLessonFilter implements Func1 {
    private final TeacherDetailFragment fragment;

    UpcomingLessonFilter(TeacherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object obj) {
        return TeacherDetailFragment.isUpcoming((Lesson) obj);
    }
}
