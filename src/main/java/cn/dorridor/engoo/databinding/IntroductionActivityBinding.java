/*
 * Wraps the introduction layout and exposes its registration and login buttons as public fields.
 * No variables or listeners are bound. The binding only locates the buttons by id, tracks one
 * pending flag and clears it on each rebind. Click handling on these buttons is not set by this
 * class.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;

public final class IntroductionActivityBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    public final Button loginButton;
    public final Button registrationButton;
    private final RelativeLayout rootLayout;

    static {
        // The registration button takes slot 1 and the login button slot 2; slot 0 holds the root
        // layout.
        sViewsWithIds.put(R.id.button_registration, 1);
        sViewsWithIds.put(R.id.button_login, 2);
    }

    private IntroductionActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // The array size of 3 must match the highest slot plus one, or a lookup above would go out
        // of range.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, IntroductionActivityBinding.sIncludes, IntroductionActivityBinding.sViewsWithIds);
        this.loginButton = (Button) mapBindings[2];
        this.registrationButton = (Button) mapBindings[1];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        synchronized (this) {
            // Bit 1 stays pending until the requested rebind, so hasPendingBindings returns true
            // right after construction.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public static IntroductionActivityBinding bind(final View view, final DataBindingComponent component) {
        // A root inflated from any other layout, or one with no tag, throws here before any view
        // is cast.
        if (!"layout/activity_introduction_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IntroductionActivityBinding(component, view);
    }
    
    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Re-arms the single flag so the next rebind pass runs, although that pass only clears it
        // again.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
