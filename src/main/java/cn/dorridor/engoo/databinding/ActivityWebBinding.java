/*
 * Exposes the toolbar and fragment container of activity_web under a linear-layout root, after
 * bind() checks the root's layout tag. The constructor fills the fields and raises one pending
 * bit, requestRebind schedules a pass, and executeBindings() clears the bit.
 */
package cn.dorridor.engoo.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dorridor.engoo.R;

public final class ActivityWebBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The toolbar goes to slot 1 and the container to slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    private long dirtyFlags = -1;
    private final LinearLayout root;
    public final Toolbar toolbar;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private ActivityWebBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Three slots for root, toolbar and container.
        final Object[] bindings = mapBindings(component, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        synchronized (this) {
            // Replaces the -1 initializer with one bit, so hasPendingBindings() is true until the
            // first pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ActivityWebBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A null tag also fails and throws.
        if (!"layout/activity_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        // There is nothing to apply. Resetting the flags makes hasPendingBindings() return false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Restores the pending bit and schedules a pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
