/*
 * Binds the incoming-lesson-detail layout and hooks an image button to a handler from the
 * activity. Clicking that button does not navigate back. Instead the listener opens a new
 * BillingInductionDialogFragment through the support fragment manager of the handler's activity.
 * setHandler records a change under dirty bit 0x1 and invalidateAll under bit 0x2. executeBindings
 * reattaches or removes the listener whenever either bit is set.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.IncomingLessonDetailActivity;
import cn.dorridor.engoo.fragments.dialog.BillingInductionDialogFragment;

public final class IncomingLessonDetailActivityBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private IncomingLessonDetailActivity.IncomingLessonDetailHandler handler;
    private IncomingLessonDetailClickListener clickListener;
    private long dirtyFlags;
    public final FrameLayout fragmentContainer;
    public final ImageView backButton;
    private final RelativeLayout rootLayout;
    public final Toolbar toolbar;

    static {
        // The toolbar and the container are found by id. The back button takes slot 1 from its
        // binding tag, which the constructor clears after mapping.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    private IncomingLessonDetailActivityBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Four slots are needed: root, back button, toolbar and fragment container.
        final Object[] mapBindings = mapBindings(bindingComponent, root, 4, IncomingLessonDetailActivityBinding.sIncludes, IncomingLessonDetailActivityBinding.sViewsWithIds);
        this.fragmentContainer = (FrameLayout) mapBindings[3];
        this.backButton = (ImageView) mapBindings[1];
        this.backButton.setTag((Object)null);
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag((Object)null);
        this.toolbar = (Toolbar) mapBindings[2];
        this.setRootTag(root);
        synchronized (this) {
            // Starts with only the rebind-all bit set. With no handler yet, the first pass sets a
            // null click listener on the back button.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    public static IncomingLessonDetailActivityBinding bind(final View view, final DataBindingComponent component) {
        if (!"layout/activity_incoming_lesson_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncomingLessonDetailActivityBinding(component, view);
    }
    
    public final void setHandler(final IncomingLessonDetailActivity.IncomingLessonDetailHandler handler) {
        this.handler = handler;
        synchronized (this) {
            // ORs in the handler bit so a pending rebind-all bit survives until executeBindings
            // reads both.
            this.dirtyFlags |= 0x1L;
        }
        // Uses the id that setVariable maps back to setHandler.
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
            // Flags are copied and reset under the lock, so a setHandler that arrives during this
            // pass sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final IncomingLessonDetailActivity.IncomingLessonDetailHandler handler = this.handler;
        // Example: after construction, setHandler(h) leaves dirty at 0x3. The branch reuses or
        // creates the listener and points it at h.
        if ((dirtyFlags & 0x3L) != 0x0L && handler != null) {
            IncomingLessonDetailClickListener incomingLessonDetailClickListener;
            // The listener is created lazily on the first non-null handler and kept afterwards, so
            // later handlers only replace its field.
            if (this.clickListener == null) {
                incomingLessonDetailClickListener = new IncomingLessonDetailClickListener();
                this.clickListener = incomingLessonDetailClickListener;
            }
            else {
                incomingLessonDetailClickListener = this.clickListener;
            }
            incomingLessonDetailClickListener.handler = handler;
            listener = handler == null ? null : incomingLessonDetailClickListener;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Also runs when the handler is null, so clearing the handler detaches the click
            // listener from the back button.
            this.backButton.setOnClickListener(listener);
        }
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 29:
                // Id 29 is the only variable handled; other ids change nothing and return false.
                this.setHandler((IncomingLessonDetailActivity.IncomingLessonDetailHandler) variable);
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
     * Reads the handler that executeBindings stored. Every click creates a fresh dialog instance
     * and shows it with a null fragment tag.
     */
    public static final class IncomingLessonDetailClickListener implements View.OnClickListener
    {
        IncomingLessonDetailActivity.IncomingLessonDetailHandler handler;
        
        @Override
        public final void onClick(final View view) {
            final IncomingLessonDetailActivity.IncomingLessonDetailHandler handler = this.handler;
            BillingInductionDialogFragment.newInstance().show(handler.activity.getSupportFragmentManager(), null);
        }
    }
}
