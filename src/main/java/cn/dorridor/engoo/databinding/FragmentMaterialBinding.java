/*
 * Gives typed access to the material layout's root, toolbar and content container. No variables
 * are bound, so each pass of executeBindings simply resets the dirty flag.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dorridor.engoo.R;

public final class FragmentMaterialBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;
    /**
     * All bits set at first keeps hasPendingBindings true until the constructor resets the flag to
     * 0x1.
     */
    private long dirtyFlags = -1;
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.container, 2);
    }

    private FragmentMaterialBinding(DataBindingComponent bindingComponent, View root) {
        // No observed objects, so onFieldChange is never given a slot to handle.
        super(bindingComponent, root, 0);
        // The root is slot 0; toolbar and container take slots 1 and 2 from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's binding tag is cleared after lookup; the toolbar and container are found by
        // id instead.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // Schedules the first pass even though it will only clear this flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentMaterialBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMaterialBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on a variable, so the pass just marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is rejected.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation reduces to one pending bit that the next pass clears.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
