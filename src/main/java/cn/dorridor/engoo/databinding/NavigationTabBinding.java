/*
 * Exposes the icon and label of a tab layout after checking the root's layout tag. Neither view
 * gets a bound value, so callers set the icon and text themselves, and one dirty bit tracks
 * whether a pass is pending.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.views.ColorFilterImageView;

public final class NavigationTabBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon and the view with id text are found by id into slots 1 and 2; the text view is
        // exposed as label. Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text, 2);
    }
    // views
    public final ColorFilterImageView icon;
    public final TextView label;
    private final LinearLayout container;
    // runtime
    private long mDirtyFlags = -1;

    public static NavigationTabBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout fails with a RuntimeException before the casts below run.
        if (!"layout/partial_navigation_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationTabBinding(bindingComponent, view);
    }
    private NavigationTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots. Slot 1 must hold a ColorFilterImageView and slot 2 a TextView, or the casts
        // fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (ColorFilterImageView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the icon and label were matched by id and are not
        // touched.
        this.container.setTag(null);
        this.label = (TextView) bindings[2];
        setRootTag(root);
        // This bit keeps hasPendingBindings() true until executeBindings() clears it. No values are bound.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The base constructor was given 0 observable fields, so no field change can arrive.
        return false;
    }

    @Override
    protected final void executeBindings(){
        synchronized(this) {
                // The pass updates no views and only resets the flags.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the same bit as the constructor, so hasPendingBindings() is true until the next
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
