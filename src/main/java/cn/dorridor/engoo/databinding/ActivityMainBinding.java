/*
 * Holds the views of activity_main that are found by id, the navigation bar and the main
 * container, so that activity code can work with them directly. bind() checks the root's layout
 * tag, and the constructor fills the three fields, raises one pending bit and requests a rebind.
 */
package cn.dorridor.engoo.databinding;

import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.dorridor.engoo.R;

/**
 * Binding for activity_main. It maps the navigation bar and container but binds no expressions, so
 * executeBindings() only clears flags.
 */
public final class ActivityMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Id table: the container goes to slot 1 and the navigation bar to slot 2, while the root
     * occupies slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_main, 1);
        sViewsWithIds.put(R.id.bottom_navigation_view, 2);
    }

    public final BottomNavigationView bottomNavigationView;
    public final FrameLayout containerMain;
    public final CoordinatorLayout root;

    private long dirtyFlags = -1;

    private ActivityMainBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // The array has three slots, the two listed ids plus the root.
        final Object[] bindings = mapBindings(component, root, 3, sIncludes, sViewsWithIds);
        this.bottomNavigationView = (BottomNavigationView) bindings[2];
        this.containerMain = (FrameLayout) bindings[1];
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // One bit is enough because there are no variables; hasPendingBindings() reports true
            // until the first pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A null or different tag fails the equals check and throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(component, view);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Re-raises the single bit and schedules a pass that just clears it again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
