/*
 * Binds the lesson-history-list layout and routes taps on the toolbar's navigation button to the
 * static LessonHistoryListActivity.handleBack, passing the activity held by a handler. setHandler
 * records a new handler under dirty bit 0x1, while construction and invalidateAll use bit 0x2.
 * executeBindings checks both bits through 0x3 and either installs one shared listener or clears
 * it when the handler is null.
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
import cn.dorridor.engoo.activities.LessonHistoryListActivity;

public final class LessonHistoryListActivityBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private LessonHistoryListActivity.LessonHistoryListHandler handler;
    private LessonHistoryListClickListener clickListener;
    private long dirtyFlags;
    public final FrameLayout fragmentContainer;
    private final RelativeLayout rootLayout;
    public final Toolbar toolbar;

    static {
        // Only the container has an id mapping. The toolbar is found through its binding tag in
        // slot 1, and that tag is cleared in the constructor.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private LessonHistoryListActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Three slots are needed: root, toolbar and fragment container.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 3, LessonHistoryListActivityBinding.sIncludes, LessonHistoryListActivityBinding.sViewsWithIds);
        this.fragmentContainer = (FrameLayout) mapBindings[2];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.toolbar = (Toolbar) mapBindings[1];
        this.toolbar.setTag((Object)null);
        this.setRootTag(root);
        synchronized (this) {
            // Rebind-all only; without a handler the first pass sets the toolbar's navigation
            // listener to null.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    public static LessonHistoryListActivityBinding bind(final View view, final DataBindingComponent component) {
        if (!"layout/activity_lesson_history_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LessonHistoryListActivityBinding(component, view);
    }
    
    public final void setHandler(final LessonHistoryListActivity.LessonHistoryListHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // Sets the handler bit without clearing a pending rebind-all bit.
            this.dirtyFlags |= 0x1L;
        }
        // Fires the change under the id that setVariable routes to setHandler.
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
            // The snapshot and reset happen under the lock, so a concurrent setHandler marks a new
            // bit and requests another pass.
            this.dirtyFlags = 0L;
        }
        final LessonHistoryListActivity.LessonHistoryListHandler handler = this.handler;
        // Example: setHandler(h) with dirty at 0x1 passes this test. The listener is pointed at h
        // and installed, so a navigation tap calls handleBack with h's activity.
        if ((0x3L & dirtyFlags) != 0x0L && handler != null) {
            LessonHistoryListClickListener clickListener;
            // The listener is allocated once and kept for later rebinds; only its handler
            // reference changes.
            if (this.clickListener == null) {
                clickListener = new LessonHistoryListClickListener();
                this.clickListener = clickListener;
            }
            else {
                clickListener = this.clickListener;
            }
            clickListener.handler = handler;
            listener = handler == null ? null : clickListener;
        }
        if ((0x3L & dirtyFlags) != 0x0L) {
            // Runs even when the handler is null, which removes any listener set before.
            this.toolbar.setNavigationOnClickListener(listener);
        }
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 29:
                // Other value types for this id fail the cast with a ClassCastException.
                this.setHandler((LessonHistoryListActivity.LessonHistoryListHandler) variable);
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * Dereferences the handler on each click without a null check. It is attached only after
     * executeBindings has set a non-null handler.
     */
    public static final class LessonHistoryListClickListener implements View.OnClickListener
    {
        LessonHistoryListActivity.LessonHistoryListHandler handler;
        
        @Override
        public final void onClick(final View view) {
            LessonHistoryListActivity.handleBack(this.handler.activity);
        }
    }
}
