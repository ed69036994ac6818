/*
 * Maps the lesson date picker layout's root, OK button and date and time NumberPickers into public
 * fields, and binds no data. With no variables and no observable slots, setVariable rejects every
 * id and executeBindings only clears the dirty flag. Callers configure the pickers and the button
 * through the fields.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.dorridor.engoo.R;

public final class LessonDatePickerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button okButton;
    public final NumberPicker datePicker;
    private long dirtyFlags;
    public final LinearLayout rootLayout;
    public final NumberPicker timePicker;

    static {
        // The button and both pickers are id-only views in slots 1 to 3. Only the root's tag is
        // cleared below.
        sViewsWithIds.put(R.id.button_data_time_ok, 1);
        sViewsWithIds.put(R.id.picker_date, 2);
        sViewsWithIds.put(R.id.picker_time, 3);
    }

    private LessonDatePickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.okButton = (Button) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.datePicker = (NumberPicker) bindings[2];
        this.timePicker = (NumberPicker) bindings[3];
        setRootTag(root);
        synchronized (this) {
            // Bit 1 only marks the first pass as pending for hasPendingBindings until
            // executeBindings clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public static LessonDatePickerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_lesson_date_picker_0".equals(view.getTag())) {
            return new LessonDatePickerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so a pass just clears the pending flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Re-marks the binding as pending even though the next pass changes no view.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
