/*
 * Binds the activity_lesson_plan_list layout so that a click on the user image opens the billing
 * dialog through the presenter's activity. bind() checks the root tag before construction. The
 * constructor maps four views and raises the first-pass bit, and setPresenter stores the handler
 * and raises its own bit; both then request a rebind. executeBindings() takes and clears the flags
 * under the lock, then installs or removes the click listener from the stored presenter.
 * setVariable() reaches setPresenter through id 29.
 */
package cn.dorridor.engoo.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.LessonPlanListActivity;
import cn.dorridor.engoo.fragments.dialog.BillingInductionDialogFragment;

public final class ActivityLessonPlanListBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapBindings array: the toolbar goes to slot 2 and the fragment
     * container to slot 3. The root and user image, in slots 0 and 1, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView actionUser;
    public final FrameLayout fragmentContainer;
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 marks the first pass after construction. executeBindings()
     * acts when either bit is set.
     */
    private long dirtyFlags = -1L;
    private LessonPlanListActivity.LessonPlanListHandler presenter;
    /**
     * Created on the first pass that sees a presenter and reused afterwards; later passes change
     * only its value field.
     */
    private LessonPlanListClickHandler clickHandler;
    public final RelativeLayout root;
    public final Toolbar toolbar;

    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    private ActivityLessonPlanListBinding(android.databinding.DataBindingComponent component, View view) {
        super(component, view, 0);
        // Four slots: 0 root, 1 user image, 2 toolbar, 3 fragment container.
        final Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.actionUser = (ImageView) bindings[1];
        this.actionUser.setTag(null);
        this.fragmentContainer = (FrameLayout) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(view);
        synchronized (this) {
            // Assigned rather than OR-ed, so the -1 initializer is replaced by the first-pass bit
            // alone.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ActivityLessonPlanListBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A missing tag fails too, since equals(null) is false, and the exception message carries
        // whatever tag was found.
        if (!"layout/activity_lesson_plan_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLessonPlanListBinding(component, view);
    }

    public final void setPresenter(LessonPlanListActivity.LessonPlanListHandler presenter) {
        // The presenter is stored before the bit is raised, so an executeBindings() that snapshots the bit under
        // the lock also reads this presenter.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 29, the same id setVariable routes here, then schedules
        // executeBindings().
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so no field
        // change is ever reported.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        cn.dorridor.engoo.databinding.ActivityLessonPlanListBinding.LessonPlanListClickHandler clickHandlerPresenter = null;

        synchronized (this) {
            // Snapshotting and clearing in one lock means a setPresenter during this pass leaves
            // 0x1 set for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.dorridor.engoo.activities.LessonPlanListActivity.LessonPlanListHandler presenter = this.presenter;
        // Example: after construction and setPresenter the flags are 0x3; 0x3 & 0x3 is nonzero, so
        // the listener is installed. A pass with flags 0 leaves the view alone.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (presenter != null) {
                if (clickHandler == null) {
                    clickHandler = new LessonPlanListClickHandler();
                }
                clickHandler.value = presenter;
                clickHandlerPresenter = presenter == null ? null : clickHandler;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter the argument stays null, which removes any earlier listener
            // from the image.
            this.actionUser.setOnClickListener(clickHandlerPresenter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setPresenter or
            // invalidateAll call.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setPresenter((LessonPlanListActivity.LessonPlanListHandler) variable);
                return true;
        }
        // Any other id is rejected, leaving the binding unchanged.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwriting drops a pending 0x1 without effect: executeBindings() reads the stored
            // presenter, and 0x2 alone passes the mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Forwards clicks to the presenter's activity; one instance is kept per binding and its value
     * is swapped when the presenter changes.
     */
    public static final class LessonPlanListClickHandler implements View.OnClickListener{
        LessonPlanListActivity.LessonPlanListHandler value;
        @Override
        public final void onClick(android.view.View view) {
            // When executeBindings() installs this handler, value is already non-null.
            BillingInductionDialogFragment.create(false).show(this.value.activity.getSupportFragmentManager(), null);
        }
    }
}
