/*
 * Holds the comment screen's root layout and its list view, looked up once when the binding is
 * built; the layout has no bound variables or expressions. Its only dirty bit marks a pending
 * first pass, which executeBindings clears without touching any view.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.dorridor.engoo.R;

public final class CommentFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    public final ListView commentList;
    private final FrameLayout rootLayout;

    static {
        // The list has no bound expression, so it is found by its id into slot 1, while the root
        // is found by its tag into slot 0.
        CommentFragmentBinding.sViewsWithIds.put(R.id.list_comments, 1);
    }

    private CommentFragmentBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 2, CommentFragmentBinding.sIncludes, CommentFragmentBinding.sViewsWithIds);
        this.commentList = (ListView) views[1];
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            // Bit 0x1 keeps hasPendingBindings true until the first executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public static CommentFragmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's name is rejected with a RuntimeException.
        if (!"layout/fragment_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentFragmentBinding(bindingComponent, view);
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable objects are registered, so there is never a change to handle.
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Every variable id is refused.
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
