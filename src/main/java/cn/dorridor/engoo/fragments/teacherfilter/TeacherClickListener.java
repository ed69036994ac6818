/*
 * Builds a click listener bound to one Teacher that hands the clicked view's context and that
 * teacher to TeacherDetailActivity.start.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import android.view.View;

import cn.dorridor.engoo.activities.TeacherDetailActivity;
import cn.dorridor.engoo.models.Teacher;

/**
 * A row of the teacher list opens that teacher's detail.
 */
final class TeacherClickListener implements View.OnClickListener {
    private final Teacher teacher;

    /**
     * Private, so instances come only from create.
     */
    private TeacherClickListener(Teacher teacher) {
        this.teacher = teacher;
    }

    public static View.OnClickListener create(Teacher teacher) {
        return new TeacherClickListener(teacher);
    }

    @Override
    public void onClick(View v) {
        TeacherDetailActivity.start(v.getContext(), teacher);
    }
}
