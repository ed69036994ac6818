/*
 * Binds the country-filter screen's layout and wires the toolbar's navigation button to a handler
 * supplied by the activity. setHandler stores the handler, sets a dirty bit and requests a rebind.
 * executeBindings then installs one reused click listener whose onClick calls onBackPressed on the
 * handler's activity. Dirty bit 0x1 means the handler changed and bit 0x2 means everything must be
 * rebound, so the mask 0x3 catches either case.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.CountryFilterActivity;

public final class CountryFilterActivityBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private CountryFilterActivity.CountryFilterHandler handler;
    private CountryFilterClickListener clickListener;
    private long dirtyFlags;
    public final FrameLayout fragmentContainer;
    private final RelativeLayout rootLayout;
    public final Toolbar toolbar;

    static {
        // Only the container is found by id. The toolbar is reached through its binding tag at
        // index 1, and the constructor clears that tag.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private CountryFilterActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three slots are needed: root, toolbar and fragment container.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, CountryFilterActivityBinding.sIncludes, CountryFilterActivityBinding.sViewsWithIds);
        this.fragmentContainer = (FrameLayout) mapBindings[2];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.toolbar = (Toolbar) mapBindings[1];
        this.toolbar.setTag((Object)null);
        this.setRootTag(root);
        synchronized (this) {
            // Only the rebind-all bit is set. The first executeBindings therefore passes the 0x3
            // mask even with no handler and sets a null navigation listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    public static CountryFilterActivityBinding bind(final View view, final DataBindingComponent component) {
        if (!"layout/activity_country_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CountryFilterActivityBinding(component, view);
    }
    
    public final void setHandler(final CountryFilterActivity.CountryFilterHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Marks only the handler bit; an unprocessed rebind-all bit 0x2 is kept by the OR.
            this.dirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    protected final void executeBindings() {
        View.OnClickListener listener = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CountryFilterActivity.CountryFilterHandler handler = this.handler;
        // With a null handler this branch is skipped, listener stays null, and the navigation
        // listener is removed below. Example: setHandler(null) sets bit 0x1; 0x3 & 0x1 is
        // non-zero, so navigation clicks lose their listener.
        if ((0x3L & dirtyFlags) != 0x0L && handler != null) {
            CountryFilterClickListener clickListener;
            // One listener instance is kept for the life of the binding and only its handler field
            // is swapped, so a new handler does not allocate a new listener.
            if (this.clickListener == null) {
                clickListener = new CountryFilterClickListener();
                this.clickListener = clickListener;
            }
            else {
                clickListener = this.clickListener;
            }
            clickListener.handler = handler;
            listener = handler == null ? null : clickListener;
        }
        if ((0x3L & dirtyFlags) != 0x0L) {
            this.toolbar.setNavigationOnClickListener(listener);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 29:
                // A value of another type passed for this id fails the cast with a
                // ClassCastException.
                this.setHandler((CountryFilterActivity.CountryFilterHandler) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    /**
     * executeBindings attaches this listener only after giving it a non-null handler, which
     * onClick reads without a null check.
     */
    public static final class CountryFilterClickListener implements View.OnClickListener
    {
        CountryFilterActivity.CountryFilterHandler handler;
        
        @Override
        public final void onClick(final View view) {
            this.handler.activity.onBackPressed();
        }
    }
}
