/*
 * Binds the activity_payment_plan layout so that a click on its action image opens the billing
 * dialog through the presenter's activity. The constructor maps four views and raises the
 * first-pass bit, and setPresenter stores the presenter and raises its own bit; both request a
 * rebind. executeBindings() snapshots and clears the flags under the lock, then installs or
 * removes one shared click listener based on the stored presenter.
 */
package cn.dorridor.engoo.databinding;

import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.PaymentPlanActivity;
import cn.dorridor.engoo.fragments.dialog.BillingInductionDialogFragment;

public final class ActivityPaymentPlanBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The toolbar goes to slot 2 and the fragment container to slot 3; the root and action image,
     * in slots 0 and 1, are not listed.
     */
    private static final SparseIntArray sViewsWithIds;

    public final FrameLayout fragmentContainer;

    /**
     * setPresenter raises 0x1 and the constructor raises 0x2. The 0x3 mask in executeBindings() reacts to
     * either.
     */
    private long dirtyFlags = -1;

    public final ImageView actionImage;

    private PaymentPlanActivity.PaymentPlanBindingHandler presenter;
    /**
     * Made lazily on the first pass that has a presenter and then reused, with value reassigned on
     * later passes.
     */
    private PaymentPlanClickHandler clickHandler;

    private final RelativeLayout root;

    public final Toolbar toolbar;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    private ActivityPaymentPlanBinding(android.databinding.DataBindingComponent component, View root) {
        super(component, root, 0);
        // Four slots: root, action image, toolbar, container.
        final Object[] bindings = mapBindings(component, root, 4, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[3];
        actionImage = (ImageView) bindings[1];
        actionImage.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static ActivityPaymentPlanBinding bind(View view, android.databinding.DataBindingComponent component) {
        // A matching tag returns the new binding; a null or other tag falls through to the
        // exception.
        if ("layout/activity_payment_plan_0".equals(view.getTag())) {
            return new ActivityPaymentPlanBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public final void setPresenter(PaymentPlanActivity.PaymentPlanBindingHandler presenter) {
        // Stored before the bit is raised, so a pass that snapshots the flag also sees this
        // presenter.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 29 is the one setVariable maps to this setter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        cn.dorridor.engoo.databinding.ActivityPaymentPlanBinding.PaymentPlanClickHandler clickHandlerPresenter = null;

        synchronized (this) {
            // Reading and zeroing together means a concurrent setPresenter keeps its bit for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        cn.dorridor.engoo.activities.PaymentPlanActivity.PaymentPlanBindingHandler presenter = this.presenter;
        // Example: the first pass after setPresenter has flags 0x3, so the listener is set. A
        // later setPresenter(null) gives 0x1, the condition holds, and the image's listener is set
        // to null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                if (clickHandler == null) {
                    clickHandler = new PaymentPlanClickHandler();
                }
                clickHandler.value = presenter;
                clickHandlerPresenter = presenter == null ? null : clickHandler;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionImage.setOnClickListener(clickHandlerPresenter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until a pass clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                // The cast throws ClassCastException if the variable is of another type.
                setPresenter((PaymentPlanActivity.PaymentPlanBindingHandler) variable);
                return true;
        }
        // Other ids are refused.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops any pending 0x1 without effect, since the pass reads
            // this.presenter directly.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Reused listener whose value the pass sets before attaching it to the image.
     */
    public static final class PaymentPlanClickHandler implements android.view.View.OnClickListener{
        PaymentPlanActivity.PaymentPlanBindingHandler value;
        @Override
        public final void onClick(android.view.View view) {
            // When executeBindings() installs this handler, value is already non-null.
            BillingInductionDialogFragment.create(false).show(this.value.activity.getSupportFragmentManager(), null);
        }
    }
}
