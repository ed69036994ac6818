/*
 * Adapts an InverseBindingListener to RadioGroup's checked-change callback, so each change of the
 * checked button tells data binding to read the group's value back. Instances are built only
 * through create.
 */
package cn.dorridor.engoo.bindingadapters;

import android.databinding.InverseBindingListener;
import android.widget.RadioGroup;

final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final InverseBindingListener callback;
    private final RadioGroup.OnCheckedChangeListener delegate = null;

    private RadioCheckedListener(InverseBindingListener callback) {
        this.callback = callback;
    }

    public static RadioGroup.OnCheckedChangeListener create(InverseBindingListener callback) {
        return new RadioCheckedListener(callback);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (delegate != null)  delegate.onCheckedChanged(group, checkedId);
        // onChange makes the binding pull the new value through its own getter; for the evaluation
        // group that getter is RadioGroupAdapter.getCheckedTag.
        callback.onChange();
    }
}
