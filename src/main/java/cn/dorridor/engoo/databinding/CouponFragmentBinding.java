/*
 * Binds the coupon redemption layout to three variables: a Coupon holding the code and validity,
 * an AsciiInputFilter added to the code field, and CouponActions that handle submit. Each setter
 * and each tracked coupon property sets its own dirty bit. executeBindings then refreshes only
 * what those bits reach: the field text, the submit button's enabled state and click listener, the
 * input filter, or the text watcher. Edits flow back into the bound coupon through the watcher,
 * which is attached on a full rebind.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dorridor.engoo.bindingadapters.TextViewAdapter;
import cn.dorridor.engoo.fragments.preference.CouponFragment;
import cn.dorridor.engoo.models.Coupon;

public final class CouponFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all four views are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final Button submitButton;
    public final EditText couponCodeEdit;
    private final FrameLayout rootLayout;
    private final LinearLayout innerLayout;
    private CouponFragment.CouponActions actions;
    private CouponFragment.AsciiInputFilter viewModel;
    public Coupon coupon;
    private CouponFragmentBinding.CouponSubmitListener actionSubmitActionsCo;
    /**
     * Bits: 0x1 coupon replaced or changed as a whole, 0x2 filter set, 0x4 actions set, 0x8 coupon
     * property 11, 0x10 coupon property 5, 0x20 full rebind.
     */
    private long dirtyFlags = -1L;
    // Copies the edited coupon code back into the coupon.
    private InverseBindingListener couponCodeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String text = TextViewBindingAdapter.getTextString(CouponFragmentBinding.this.couponCodeEdit);
            final Coupon coupon = CouponFragmentBinding.this.coupon;
            // With no coupon bound, the typed code is not stored.
            if (coupon != null) {
                coupon.setCouponCode(text);
            }
        }
    };

    private CouponFragmentBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 1);
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 4, CouponFragmentBinding.sIncludes, CouponFragmentBinding.sViewsWithIds);
        this.submitButton = (Button) views[3];
        this.submitButton.setTag(null);
        this.couponCodeEdit = (EditText) views[2];
        this.couponCodeEdit.setTag(null);
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) views[1];
        this.innerLayout.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            // 0x20 lies in every mask used by executeBindings, so the first pass sets everything,
            // including the watcher that only 0x20 attaches.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    public static CouponFragmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        if (!"layout/fragment_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponFragmentBinding(bindingComponent, view);
    }

    /**
     * Only property ids 0, 11 and 5 set a bit and return true; any other id returns false and
     * causes no rebind.
     */
    private boolean updateFieldFlag(final int fieldId) {
        boolean handled = true;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return handled;
                }
            }
            // Example: property 11 sets 0x8, which is inside 0x29 but not 0x31, so the field text
            // is rewritten and the button's enabled state is untouched.
            case 11: {
                synchronized (this) {
                    this.dirtyFlags |= 0x8;
                    return handled;
                }
            }
            // Property 5 sets 0x10, which is inside 0x31 only, so just the button's enabled state
            // is recomputed.
            case 5: {
                synchronized (this) {
                    this.dirtyFlags |= 0x10;
                    return handled;
                }
            }
            default:
                handled = false;
        }
        return handled;
    }

    public final void setViewModel(final CouponFragment.AsciiInputFilter viewModel) {
        // The filter is not observed, only set, so replacing it needs another setter call.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    public final void setActions(final CouponFragment.CouponActions actions) {
        this.actions = actions;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    public final void setCoupon(final Coupon coupon) {
        // Only the coupon is registered for change notifications, at local slot 0. The filter and
        // actions are plain fields.
        this.updateRegistration(0, coupon);
        this.coupon = coupon;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean handled;
        switch (localFieldId) {
            default:
                handled = false;
                break;
            case 0:
                handled = this.updateFieldFlag(fieldId);
                break;
        }
        return handled;
    }

    @Override
    protected final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Coupon coupon = this.coupon;
        final CouponFragment.AsciiInputFilter viewModel = this.viewModel;
        final CouponFragment.CouponActions actions = this.actions;
        boolean valid = false;
        String couponCode = null;
        validity:
        {
            // 0x39 combines every bit that affects either the code text (0x29) or the validity
            // (0x31).
            if ((dirtyFlags & 0x39L) != 0x0L) {
                if ((dirtyFlags & 0x29L) != 0x0L && coupon != null) {
                    couponCode = coupon.getCouponCode();
                }
                if ((dirtyFlags & 0x31L) != 0x0L && coupon != null) {
                    valid = coupon.isChangeValid();
                    break validity;
                }
            }
            // Reached when no relevant bit is set or the coupon is null, so a missing coupon
            // disables the submit button.
            valid = false;
        }
        CouponFragmentBinding.CouponSubmitListener actionSubmitActionsCo = null;
        listenerSelection:
        {
            // 0x24 covers a new actions object or a full rebind; any other pass leaves the
            // button's listener as it is.
            if ((dirtyFlags & 0x24L) != 0x0L && actions != null) {
                // The listener instance is reused across rebinds.
                if (this.actionSubmitActionsCo == null) {
                    actionSubmitActionsCo = new CouponFragmentBinding.CouponSubmitListener();
                    this.actionSubmitActionsCo = actionSubmitActionsCo;
                }
                else {
                    actionSubmitActionsCo = this.actionSubmitActionsCo;
                }
                actionSubmitActionsCo.couponActions = actions;
                if (actions == null) {
                    actionSubmitActionsCo = null;
                }
                break listenerSelection;
            }
            // A null actions object clears the click listener, so submit does nothing until
            // actions are set.
            actionSubmitActionsCo = null;
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            this.submitButton.setEnabled(valid);
        }
        if ((dirtyFlags & 0x24L) != 0x0L) {
            this.submitButton.setOnClickListener(actionSubmitActionsCo);
        }
        if ((dirtyFlags & 0x29L) != 0x0L) {
            TextViewBindingAdapter.setText(this.couponCodeEdit, couponCode);
        }
        if ((dirtyFlags & 0x22L) != 0x0L) {
            // The filter is applied when the filter bit or the full-rebind bit is set.
            TextViewAdapter.addFilter(this.couponCodeEdit, viewModel);
        }
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Attached only on a full rebind. The watcher reads the coupon field on each edit, so
            // replacing the coupon does not need a new watcher.
            TextViewBindingAdapter.setTextWatcher(this.couponCodeEdit, null, null, null, this.couponCodeEditandroidTextAttrChanged);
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
        switch (variableId) {
            case 35:
                this.setViewModel((CouponFragment.AsciiInputFilter) variable);
                return true;
            case 29:
                this.setActions((CouponFragment.CouponActions) variable);
                return true;
            case 10:
                this.setCoupon((Coupon) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting just the full-rebind bit is enough, because every mask in executeBindings
            // includes it.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    /**
     * Only attached while actions are non-null. closeKeyboard always runs before redeemCoupon on
     * the same fragment.
     */
    public static final class CouponSubmitListener implements View.OnClickListener {
        /**
         * Set by executeBindings on each bind that carries new actions, replacing the previous
         * object.
         */
        CouponFragment.CouponActions couponActions;

        @Override
        public final void onClick(final View view) {
            final CouponFragment.CouponActions actions = this.couponActions;
            CouponFragment.closeKeyboard(actions.fragment);
            CouponFragment.redeemCoupon(actions.fragment);
        }
    }
}
