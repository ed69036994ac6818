/*
 * Gives callers the ListView inside a list layout after checking the root's layout tag. No data is
 * bound, so the caller sets up the adapter and items, and one dirty bit records whether a binding
 * pass is pending.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.dorridor.engoo.R;

public final class LessonPlanListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list view is looked up by id into slot 1; the root FrameLayout takes slot 0.
        sViewsWithIds.put(R.id.list_lesson_plan, 1);
    }
    // views
    public final ListView listLessonPlan;
    private final FrameLayout frameLayout;
    // runtime
    private long mDirtyFlags = -1;

    public static LessonPlanListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other layout tag raises a RuntimeException here, so the constructor only
        // ever sees this layout's views.
        if (!"layout/partial_lesson_plan_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LessonPlanListBinding(bindingComponent, view);
    }
    private LessonPlanListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots. The casts below depend on slot 1 holding a ListView and slot 0 holding a
        // FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listLessonPlan = (ListView) bindings[1];
        this.frameLayout = (FrameLayout) bindings[0];
        // Only the root's binding tag is cleared; the list was found by id and is left as it is.
        this.frameLayout.setTag(null);
        setRootTag(root);
        // This bit keeps hasPendingBindings() true until executeBindings() clears it. Nothing else is bound.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or from invalidateAll(), until executeBindings()
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The base constructor was given 0 observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
                // No views are updated; the pass just resets the flags to zero.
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
        // Sets the single bit again so that another binding pass is requested.
        requestRebind();
    }
}
