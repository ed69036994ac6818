/*
 * Hosts TeacherDetailFragment for a teacher passed in as a Parceler-wrapped extra. A lesson the
 * fragment reports as selected is opened in BookingActivity by its id.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherDetailFragment;
import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Teacher;

import org.parceler.Parcels;

/**
 * Hosts a teacher's detail; a tapped lesson of the teacher's calendar opens its booking.
 */
public class TeacherDetailActivity extends BaseActivity
        implements TeacherDetailFragment.OnLessonSelectedListener {

    public static void start(Context context, Teacher teacher) {
        Intent intent = new Intent(context, TeacherDetailActivity.class);
        // The literal key "teacher" must match the one read in onCreate.
        intent.putExtra("teacher", Parcels.wrap(teacher));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is not kept; only the layout is needed here.
        DataBindingUtil.setContentView(this, R.layout.activity_teacher_detail);
        // Skipped on recreation, when the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            Teacher teacher = Parcels.unwrap(getIntent().getParcelableExtra("teacher"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TeacherDetailFragment.newInstance(teacher))
                    .commit();
        }
    }

    @Override
    public void onLessonSelected(Lesson lesson) {
        // Only the lesson's id is passed on, not the Lesson itself.
        BookingActivity.start(this, lesson.lessonId);
    }
}
