/*
 * Exposes the material selection layout's list and connection view as typed fields. No bindable
 * variables exist, so a pass only clears the pending flag. Callers fill the list themselves
 * through listMaterial.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.views.ConnectionView;

public final class FragmentMaterialSelectBinding extends ViewDataBinding {

    public final ConnectionView connectionView;
    public final ListView listMaterial;
    private final FrameLayout rootLayout;
    /**
     * Every bit set at construction, until the constructor narrows it to the single full-rebind
     * bit.
     */
    private long dirtyFlags = -1;
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list_material, 1);
        viewsWithIds.put(R.id.connection_view, 2);
    }

    private FragmentMaterialSelectBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed slots, since no variable is bound.
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, 1 for the list and 2 for the connection view, matching the
        // id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.connectionView = (ConnectionView) bindings[2];
        this.listMaterial = (ListView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root is found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // One pass is queued; it only resets this value, after which hasPendingBindings
            // returns false.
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

    public static FragmentMaterialSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_material_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMaterialSelectBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed objects exist, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does, because no view value is computed from a
            // variable.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so setVariable accepts none.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Requests another pass that only clears this bit again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
