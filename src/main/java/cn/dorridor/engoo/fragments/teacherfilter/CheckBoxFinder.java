package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CheckBox;

import rx.functions.Func1;

public final class CheckBoxFinder implements Func1 {
    private final TeacherFilterFragment.Handler2 handler;

    public CheckBoxFinder(TeacherFilterFragment.Handler2 handler) {
        this.handler = handler;
    }

    @Override
    public Object call(Object x0) {
        final TeacherFilterFragment.Handler2 _this = this.handler;
        return (CheckBox) TeacherFilterFragment.bindingOf(_this.fragment).teacherTypeContainer.getChildAt((Integer)x0);
    }
}
