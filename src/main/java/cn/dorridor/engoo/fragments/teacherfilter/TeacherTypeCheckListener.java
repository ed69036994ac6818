package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CompoundButton;

import cn.dorridor.engoo.models.TeacherType;

final class TeacherTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final TeacherFilterFragment.Handler2 handler;

    private TeacherTypeCheckListener(TeacherFilterFragment.Handler2 handler) {
        this.handler = handler;
    }

    public static CompoundButton.OnCheckedChangeListener create(TeacherFilterFragment.Handler2 handler) {
        return new TeacherTypeCheckListener(handler);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final TeacherFilterFragment.Handler2 _this = this.handler;
        if (isChecked) {
            TeacherFilterFragment.filterOf(_this.fragment).addTeacherType((TeacherType)buttonView.getTag());
        } else {
            TeacherFilterFragment.filterOf(_this.fragment).removeTeacherType((TeacherType)buttonView.getTag());
        }
    }
}
