/*
 * Two-way binds a RadioGroup to the tag of its checked RadioButton. setCheckedTag checks the child
 * whose tag matches a value, and getCheckedTag reads the tag back. setCheckedChangeListener hooks
 * the group so user changes reach the binding through RadioCheckedListener.
 */
package cn.dorridor.engoo.bindingadapters;

import android.databinding.InverseBindingListener;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Binding adapters for RadioGroup which bind values to RadioButton's tag.
 */
public final class RadioGroupAdapter {

    public static Object getCheckedTag(RadioGroup radioGroup) {
        // Resolves the checked button's id to its child view and returns that view's tag.
        return radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()).getTag();
    }


    public static void setCheckedTag(RadioGroup radioGroup, Object value) {
        View childView = radioGroup.findViewWithTag(value);
        // A value that no child carries leaves the current selection unchanged.
        if (childView != null) {
            radioGroup.check(childView.getId());
        }
    }

    public static void setCheckedChangeListener(RadioGroup radioGroup, InverseBindingListener attrChange) {
        // A null listener detaches whatever listener the group had.
        if (attrChange == null) {
            radioGroup.setOnCheckedChangeListener(null);
        } else {
            radioGroup.setOnCheckedChangeListener(RadioCheckedListener.create(attrChange));
        }
    }
}
