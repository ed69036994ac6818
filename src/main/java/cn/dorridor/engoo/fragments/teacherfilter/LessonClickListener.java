/*
 * Click listener for one lesson row. A click passes the stored Lesson to the fragment's
 * lessonListener, reached through the holder. The constructor is private, so instances come from
 * create.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import android.view.View;

import cn.dorridor.engoo.models.Lesson;

final class LessonClickListener implements View.OnClickListener {
    private final TeacherDetailFragment.LessonHolder lessonHolder;
    private final Lesson lesson;

    private LessonClickListener(TeacherDetailFragment.LessonHolder lessonHolder, Lesson lesson) {
        this.lessonHolder = lessonHolder;
        this.lesson = lesson;
    }

    public static View.OnClickListener create(TeacherDetailFragment.LessonHolder lessonHolder, Lesson lesson) {
        return new LessonClickListener(lessonHolder, lesson);
    }

    @Override
    public void onClick(View view) {
        // lessonListener is read at click time, so whatever listener the fragment holds then
        // receives the lesson.
        lessonHolder.fragment.lessonListener.onLessonSelected(lesson);
    }
}
