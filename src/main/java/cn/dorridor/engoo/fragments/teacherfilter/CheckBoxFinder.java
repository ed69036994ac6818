package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CheckBox;

import rx.functions.Func1;

public final class CheckBoxFinder implements Func1 {
    private final TeacherFilterFragment.Handler handler;

    public CheckBoxFinder(TeacherFilterFragment.Handler handler) {
        this.handler = handler;
    }

    @Override
    public Object call(Object index) {
        return (CheckBox) TeacherFilterFragment.getBinding(handler.fragment).tagContainer.getChildAt((Integer) index);
    }
}
