/*
 * Holds the views of a region row, a FrameLayout root, an IndeterminateCheckBox and an expand
 * icon, with no variables or bound values. The constructor sets bit 0x1 and requests a pass,
 * executeBindings() only clears it, and invalidateAll() sets it again. The check box and icon are
 * public fields and nothing here changes their state.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.dorridor.engoo.R;

import com.buildware.widget.indeterm.IndeterminateCheckBox;

public final class RegionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both the check box (slot 1) and the icon (slot 2) are found by id and keep their tags.
        // Only the root frame comes from its tag, and that tag is cleared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_region, 1);
        sViewsWithIds.put(R.id.image_expandable_icon, 2);
    }
    public final IndeterminateCheckBox checkRegion;
    public final ImageView expandableIcon;
    private final FrameLayout rootFrame;
    private long mDirtyFlags = -1L;

    private RegionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange() never reports a change.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkRegion = (IndeterminateCheckBox) bindings[1];
        this.expandableIcon = (ImageView) bindings[2];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // initialize invalidate flag
        synchronized(this) {
            // A pending marker only. executeBindings() just clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static RegionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the item_region root tag is accepted. Anything else throws a RuntimeException.
        if ("layout/item_region_0".equals(view.getTag())) {
            return new RegionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing to bind. Clearing the flags lets hasPendingBindings() return false.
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
