/*
 * Gives code direct access to the fragment container of activity_teacher_detail once bind()
 * confirms the root's layout tag. The constructor fills the two view fields, raises one pending
 * bit and requests a rebind, and the first pass removes that bit.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;

/**
 * Binding for activity_teacher_detail, holding only the root and one container. Nothing is bound,
 * so executeBindings() just clears flags.
 */
public final class ActivityTeacherDetailBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Only the container is listed, at slot 1; the root fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fragmentContainer;
    private long dirtyFlags = -1;
    public final RelativeLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    private ActivityTeacherDetailBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Two slots: root and container.
        final Object[] bindings = mapBindings(component, root, 2, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Replaces the -1 initializer, so hasPendingBindings() reports true until the first
            // pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ActivityTeacherDetailBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A null tag fails the equals check and throws as well.
        if (!"layout/activity_teacher_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTeacherDetailBinding(component, view);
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
            // Raises the bit again and schedules a pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
