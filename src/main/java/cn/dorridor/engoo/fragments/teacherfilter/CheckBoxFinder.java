package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CheckBox;

import rx.functions.Func1;

public final class CheckBoxFinder implements Func1 {
    private final TeacherFilterFragment.Handler handler;

    public CheckBoxFinder(TeacherFilterFragment.Handler handler) {
        this.handler = handler;
    }

    @Override
    public Object call(Object x0) {
        final TeacherFilterFragment.Handler _this = this.handler;
        return (CheckBox) TeacherFilterFragment.getBinding(_this.fragment).tagContainer.getChildAt((Integer)x0);
    }
}
