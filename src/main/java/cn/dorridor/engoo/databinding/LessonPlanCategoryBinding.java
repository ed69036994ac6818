/*
 * Holds the views of a plan-category row, a FrameLayout root and a title TextView, with no
 * variable or bound expression. The constructor maps both views, sets bit 0x1 and requests a pass.
 * executeBindings() only clears that bit and invalidateAll() sets it again, so
 * hasPendingBindings() is true just between those points. The title view is a public field, and
 * nothing here writes to it.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;

public final class LessonPlanCategoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // text_title is found by id into slot 1, so its tag is left alone and only the root's tag
        // is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
    }
    private final FrameLayout rootFrame;
    public final TextView titleText;
    private long mDirtyFlags = -1L;

    private LessonPlanCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, matching onFieldChange() always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText = (TextView) bindings[1];
        setRootTag(root);
        // initialize invalidate flag
        synchronized(this) {
            // 0x1 is only a pending marker. executeBindings() has nothing to write.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static LessonPlanCategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other root tag, including none, throws a RuntimeException.
        if ("layout/item_lesson_plan_category_0".equals(view.getTag())) {
            return new LessonPlanCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the flags is all the pass does. Afterwards hasPendingBindings() returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
        // No variables are declared, so no id is handled.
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
