package cn.dorridor.engoo.fragments.teacherfilter;

import android.widget.CheckBox;

import rx.functions.Action1;

public final class ClearCheckAction implements Action1 {
    private static final ClearCheckAction INSTANCE = new ClearCheckAction();

    private ClearCheckAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object checkBox) {
        ((CheckBox)checkBox).setChecked(false);
    }
}
