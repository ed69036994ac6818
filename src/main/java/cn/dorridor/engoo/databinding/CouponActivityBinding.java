package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;

/**
 * This binding has no variables. The only bit is the first-pass bit 0x1, and executeBindings just
 * clears it.
 */
public final class CouponActivityBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    public final FrameLayout fragmentContainer;
    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;

    static {
        // The toolbar and container are found by id, in slots 1 and 2 of three. The indexes must
        // match the casts below.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private CouponActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, CouponActivityBinding.sIncludes, CouponActivityBinding.sViewsWithIds);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        // Only the root carries a binding tag, so only its tag is cleared.
        this.rootLayout.setTag((Object)null);
        this.fragmentContainer = (FrameLayout) mapBindings[2];
        this.toolbar = (Toolbar) mapBindings[1];
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public static CouponActivityBinding bind(final View view, final DataBindingComponent component) {
        if (!"layout/activity_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponActivityBinding(component, view);
    }
    
    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // There are no observed fields, so no change ever asks for a rebind.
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
    public final boolean setVariable(final int variableId, final Object variable) {
        // No variables are declared, so no id is handled.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
