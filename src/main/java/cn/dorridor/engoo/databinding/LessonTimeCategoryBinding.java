/*
 * Holds the views of a lesson-time category row, a FrameLayout root and a TextView, without any
 * variable or bound value. The constructor maps the two views, sets bit 0x1 and requests a pass.
 * executeBindings() only clears that bit, and invalidateAll() restores it and requests another
 * pass. The text view is exposed as a public field and is never written here.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;

public final class LessonTimeCategoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // text_lesson_time_category is found by id into slot 1 and keeps its tag. Only the root
        // frame's tag is cleared.
        sViewsWithIds.put(R.id.text_lesson_time_category, 1);
    }
    private final FrameLayout rootFrame;
    public final TextView lessonTimeCategoryText;
    private long mDirtyFlags = -1L;

    private LessonTimeCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed fields, so no field change can mark this binding dirty.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.lessonTimeCategoryText = (TextView) bindings[1];
        setRootTag(root);
        // initialize invalidate flag
        synchronized(this) {
            // Marks the one pass pending. executeBindings() only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static LessonTimeCategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tag other than item_lesson_time_category, including null, throws a
        // RuntimeException.
        if ("layout/item_lesson_time_category_0".equals(view.getTag())) {
            return new LessonTimeCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // No values to bind. Clearing the flags lets hasPendingBindings() report false.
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
        // No variables exist, so every id returns false.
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
