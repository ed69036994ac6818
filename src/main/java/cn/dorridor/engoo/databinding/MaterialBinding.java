package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * The root itself is the single bound view, at slot 0. No variables are bound, so materialText is
 * filled from outside.
 */
public final class MaterialBinding extends android.databinding.l {

    private static final android.databinding.l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final TextView materialText;
    private long mDirtyFlags = -1L;

    private MaterialBinding(android.databinding.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.materialText = (TextView) bindings[0];
        this.materialText.setTag(null);
        a(root);
        // initialize invalidate flag
        synchronized(this) {
            // A pending marker only. b() writes nothing to the view.
            mDirtyFlags = 0x1L;
        }
        e();
    }

    public static MaterialBinding bind(View view, android.databinding.d_2 bindingComponent) {
        if ("layout/item_material_0".equals(view.getTag())) {
            return new MaterialBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected final boolean a(int localFieldId, int fieldId) {
        return false;
    }

    @Override
    protected final void b() {
        // Clearing the flags is the whole pass, after which c() returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
