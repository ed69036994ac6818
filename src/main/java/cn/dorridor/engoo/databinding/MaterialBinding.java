/*
 * Binds a layout whose root is itself a single TextView, with no variables and no bound values.
 * The constructor sets bit 0x1 and requests a pass, executeBindings() only clears it, and
 * invalidateAll() sets it again. The view is exposed as the public materialText field.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class MaterialBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final TextView materialText;
    private long mDirtyFlags = -1L;

    private MaterialBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root TextView at index 0. sViewsWithIds is null, so nothing is looked up
        // by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.materialText = (TextView) bindings[0];
        this.materialText.setTag(null);
        setRootTag(root);
        // initialize invalidate flag
        synchronized(this) {
            // A pending marker only. executeBindings() writes nothing to the view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static MaterialBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root tag but item_material, including none, throws a RuntimeException.
        if ("layout/item_material_0".equals(view.getTag())) {
            return new MaterialBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Clearing the flags is the whole pass, after which hasPendingBindings() returns false.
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
        // With no variables, every id is rejected.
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
