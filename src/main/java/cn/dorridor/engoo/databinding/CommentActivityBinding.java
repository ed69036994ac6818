/*
 * Wraps an inflated comment-screen layout and exposes its toolbar and fragment container as
 * fields. The static bind call checks the root view's tag and then runs the private constructor.
 * The constructor finds the views and schedules one rebind. No variables are bound, so each rebind
 * only clears the single pending flag.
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

public final class CommentActivityBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns: toolbar goes to index
     * 1, the container to index 2, and the root stays at index 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags;
    public final FrameLayout fragmentContainer;
    private final RelativeLayout rootLayout;
    public final Toolbar toolbar;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private CommentActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // All bits are set while the views are mapped, then narrowed to bit 1 below, the only flag
        // this class uses.
        this.dirtyFlags = -1L;
        // Three slots are needed: the root plus the two views listed in sViewsWithIds.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, CommentActivityBinding.sIncludes, CommentActivityBinding.sViewsWithIds);
        this.fragmentContainer = (FrameLayout) mapBindings[2];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.toolbar = (Toolbar) mapBindings[1];
        this.setRootTag(root);
        synchronized (this) {
            // Leaves one bit pending, so hasPendingBindings returns true until the requested
            // rebind runs executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    public static CommentActivityBinding bind(final View view, final DataBindingComponent component) {
        // Any view not inflated from this layout, including one whose tag is null, fails here with
        // a RuntimeException that names the tag found.
        if (!"layout/activity_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentActivityBinding(component, view);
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
    public final boolean setVariable(final int variableId, final Object variable) {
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
