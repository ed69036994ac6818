/*
 * Exposes the toolbar and fragment container of activity_user_profile for direct use, after bind()
 * checks the root's layout tag. No expressions are bound: the constructor raises one pending bit
 * and requests a rebind, and executeBindings() clears that bit without touching any view.
 */
package cn.dorridor.engoo.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;

public final class ActivityUserProfileBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The toolbar goes to slot 1 and the container to slot 2; the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    private long dirtyFlags = -1;
    public final RelativeLayout root;
    public final Toolbar toolbar;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private ActivityUserProfileBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Three slots for the three view fields.
        final Object[] bindings = mapBindings(component, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        synchronized (this) {
            // This overrides the -1 initializer with one pending bit, which the first executeBindings() call
            // clears.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ActivityUserProfileBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A null tag fails the equals check and throws too.
        if (!"layout/activity_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserProfileBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True between a constructor or invalidateAll call and the next pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is reported.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so no id is handled.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Raises the pending bit again; the scheduled pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
