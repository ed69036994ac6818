/*
 * Shows the header of a booking lesson list as one TextView. Its text is a resource string
 * formatted with the incoming lesson count, and a click listener is attached to it.
 * setIncomingLessonCount() sets bit 0x1, and the constructor and invalidateAll() set 0x2.
 * executeBindings() reformats the text on either bit but attaches the listener only on 0x2 passes,
 * because the listener object is created once and never replaced.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.dorridor.engoo.R;

public final class PartialBookingLessonListHeaderBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final TextView headerText;
    /**
     * Defaults to 0, so a pass before the setter runs formats the string with 0.
     */
    private int incomingLessonCount;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    private PartialBookingLessonListHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.headerText = (TextView) bindings[0];
        this.headerText.setTag(null);
        setRootTag(root);
        // Created before the dirty bit is set and the rebind requested, so the first 0x2 pass
        // attaches a non-null listener. It is constructed with this binding and source id 1.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // initialize invalidate flag
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static PartialBookingLessonListHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/partial_booking_lesson_list_header_0".equals(view.getTag())) {
            return new PartialBookingLessonListHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void setIncomingLessonCount(int incomingLessonCount) {
        this.incomingLessonCount = incomingLessonCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The count is read once per pass from the field.
        int incomingLessonCount = this.incomingLessonCount;
        java.lang.String headerTextIncomingLessonCount = null;


        if ((dirtyFlags & 0x3L) != 0) {

                // read headerText.getResources().getString(R.string.number_of_incoming_lessons, incomingLessonCount)
                headerTextIncomingLessonCount = headerText.getResources().getString(R.string.number_of_incoming_lessons, incomingLessonCount);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on the full pass, since setIncomingLessonCount() leaves the listener
            // unchanged.
            this.headerText.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, headerTextIncomingLessonCount);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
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
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 44:
                // The Integer is unboxed into the int setter.
                setIncomingLessonCount((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
