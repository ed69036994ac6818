/*
 * Wraps a layout of three spinners so callers can reach the date, start time and end time spinners
 * as fields after one walk of the view tree. bind() checks the root's layout tag, and the
 * constructor fills the fields from the array that mapBindings() returns. The only state is a
 * single dirty bit; no values are pushed into the spinners, so callers fill them themselves.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import cn.dorridor.engoo.R;

/**
 * Holds the date, start time and end time spinners. It binds no values, so hasPendingBindings() is true only until
 * the first executeBindings().
 */
public final class DatetimeSpinnersBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 of the bindings array are filled by view id, and slot 0 is left for the
        // root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_date, 1);
        sViewsWithIds.put(R.id.spinner_start_time, 2);
        sViewsWithIds.put(R.id.spinner_end_time, 3);
    }
    // views
    public final Spinner dateSpinner;
    public final Spinner endTimeSpinner;
    public final Spinner startTimeSpinner;
    private final LinearLayout container;
    // runtime
    private long mDirtyFlags = -1;

    public static DatetimeSpinnersBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout fails here with a RuntimeException rather than with a
        // ClassCastException later in the constructor.
        if (!"layout/select_datetime_spinners_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DatetimeSpinnersBinding(bindingComponent, view);
    }
    private DatetimeSpinnersBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three spinners. The casts below depend on the slot numbers
        // put into sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        // Only the root has its tag cleared, because the spinners are found by id.
        this.container.setTag(null);
        this.dateSpinner = (Spinner) bindings[1];
        this.endTimeSpinner = (Spinner) bindings[3];
        this.startTimeSpinner = (Spinner) bindings[2];
        setRootTag(root);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
                // With nothing bound, the pass only clears the bit that the constructor or
                // invalidateAll() set.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // There are no variable ids, so every id is rejected with false.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
