/*
 * Exposes the note TextView of a footer layout after checking the root's layout tag. Nothing is
 * bound into it, so callers set its text themselves, and the single dirty bit only records whether
 * a binding pass is still pending.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;

public final class LessonPlanFooterBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The note view is found by its id and fills slot 1; slot 0 is the FrameLayout root.
        sViewsWithIds.put(R.id.text_note, 1);
    }
    // views
    public final TextView textNote;
    private final FrameLayout frameLayout;
    // runtime
    private long mDirtyFlags = -1;

    public static LessonPlanFooterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root not inflated from this layout is rejected here with a RuntimeException, before
        // the casts in the constructor run.
        if (!"layout/partial_lesson_plan_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LessonPlanFooterBinding(bindingComponent, view);
    }
    private LessonPlanFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots, the root and the note text. A layout with a different view type in either
        // slot would fail the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        // The root's binding tag is cleared once the root is found; the note view was matched by
        // id and its tag is not touched.
        this.frameLayout.setTag(null);
        this.textNote = (TextView) bindings[1];
        setRootTag(root);
        // This one bit keeps hasPendingBindings() true until executeBindings() clears it. There are no variables to bind.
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
        // The base constructor is given 0 observable fields, so no field change is ever reported.
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
                // Clearing the bit is the whole pass, so hasPendingBindings() returns false
                // afterwards.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so no id is handled.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Sets the same single bit as the constructor, so hasPendingBindings() is true again until
        // the next pass.
        requestRebind();
    }
}
