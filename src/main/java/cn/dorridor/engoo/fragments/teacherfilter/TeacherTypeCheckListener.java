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
        final TeacherFilterFragment.Handler _this = this.handler;
        if (isChecked) {
            TeacherFilterFragment.getFilter(_this.fragment).addTeacherType((TeacherType)buttonView.getTag());
        } else {
            TeacherFilterFragment.getFilter(_this.fragment).removeTeacherType((TeacherType)buttonView.getTag());
        }
    }
}
