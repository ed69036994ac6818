package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CompoundButton;

import cn.dorridor.engoo.models.TeacherType;

final class TeacherTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final TeacherFilterFragment.Handler handler;

    private TeacherTypeCheckListener(TeacherFilterFragment.Handler handler) {
        this.handler = handler;
    }

    public static CompoundButton.OnCheckedChangeListener create(TeacherFilterFragment.Handler handler) {
        return new TeacherTypeCheckListener(handler);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            TeacherFilterFragment.getFilter(handler.fragment).addTeacherType((TeacherType)buttonView.getTag());
        } else {
            TeacherFilterFragment.getFilter(handler.fragment).removeTeacherType((TeacherType)buttonView.getTag());
        }
    }
}
