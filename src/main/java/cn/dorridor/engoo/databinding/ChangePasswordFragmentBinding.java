/*
 * Connects the change-password layout to a ChangePasswordFragment.ViewModel in both directions,
 * with a long of dirty bits deciding what each rebind touches. Setters and observed property
 * changes set bits and request a rebind; executeBindings takes and clears the bits under the lock,
 * then uses masks to choose what to refresh. That can be the three password fields, the submit
 * button's enabled state, or the text watchers. The watchers copy each edit back into whatever
 * view model is bound at that moment.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.preference.ChangePasswordFragment;

public final class ChangePasswordFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views with no bound expressions to slots 6 to 12 of the array that
     * mapBindings fills; slots 0 to 5 are found through their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Copies the edited text back into the view model.
    private InverseBindingListener confirmNewPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String text = TextViewBindingAdapter.getTextString(ChangePasswordFragmentBinding.this.confirmNewPasswordEdit);
            final ChangePasswordFragment.ViewModel viewModel = ChangePasswordFragmentBinding.this.viewModel;
            // An edit made while no view model is bound is not stored anywhere, and the next text
            // rebind overwrites it.
            if (viewModel != null) {
                viewModel.setConfirmNewPassword(text);
            }
        }
    };
    private InverseBindingListener currentPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String text = TextViewBindingAdapter.getTextString(ChangePasswordFragmentBinding.this.currentPasswordEdit);
            final ChangePasswordFragment.ViewModel viewModel = ChangePasswordFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setCurrentPassword(text);
            }
        }
    };
    private InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String text = TextViewBindingAdapter.getTextString(ChangePasswordFragmentBinding.this.newPasswordEdit);
            final ChangePasswordFragment.ViewModel viewModel = ChangePasswordFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setNewPassword(text);
            }
        }
    };
    /**
     * Bit 0x1 means the view model was replaced or changed as a whole, 0x2 means its property 64
     * changed, and 0x4 means a full rebind. The field starts with every bit set until the
     * constructor narrows it to 0x4.
     */
    private long dirtyFlags = -1;
    public final LinearLayout bottomButtons;
    public final Button submitButton;
    public final EditText confirmNewPasswordEdit;
    public final LinearLayout contentLayout;
    public final EditText currentPasswordEdit;
    public final TextView errorMessage;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentContainer;
    public final EditText newPasswordEdit;
    public final ScrollView scrollView;
    public final TextInputLayout confirmNewPasswordLayout;
    public final TextInputLayout currentPasswordLayout;
    public final TextInputLayout newPasswordLayout;
    public ChangePasswordFragment.ViewModel viewModel;

    static {
        ChangePasswordFragmentBinding.sViewsWithIds.put(R.id.scroll_view, 6);
        ChangePasswordFragmentBinding.sViewsWithIds.put(R.id.content_change_password, 7);
        ChangePasswordFragmentBinding.sViewsWithIds.put(R.id.text_input_current_password, 8);
        ChangePasswordFragmentBinding.sViewsWithIds.put(R.id.text_input_new_password, 9);
        ChangePasswordFragmentBinding.sViewsWithIds.put(R.id.text_input_confirm_new_password, 10);
        ChangePasswordFragmentBinding.sViewsWithIds.put(R.id.error_message, 11);
        ChangePasswordFragmentBinding.sViewsWithIds.put(R.id.bottom_buttons, 12);
    }

    private ChangePasswordFragmentBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 1);
        // Fills 13 slots, indexes 0 to 12, which the casts below read by fixed position.
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 13, ChangePasswordFragmentBinding.sIncludes, ChangePasswordFragmentBinding.sViewsWithIds);
        this.bottomButtons = (LinearLayout) views[12];
        this.submitButton = (Button) views[5];
        // Tagged views have their tag cleared once they are found, so the tag is only used during
        // this lookup.
        this.submitButton.setTag(null);
        this.confirmNewPasswordEdit = (EditText) views[4];
        this.confirmNewPasswordEdit.setTag(null);
        this.contentLayout = (LinearLayout) views[7];
        this.currentPasswordEdit = (EditText) views[2];
        this.currentPasswordEdit.setTag(null);
        this.errorMessage = (TextView) views[11];
        this.rootLayout = (RelativeLayout) views[0];
        this.rootLayout.setTag(null);
        this.contentContainer = (LinearLayout) views[1];
        this.contentContainer.setTag(null);
        this.newPasswordEdit = (EditText) views[3];
        this.newPasswordEdit.setTag(null);
        this.scrollView = (ScrollView) views[6];
        this.confirmNewPasswordLayout = (TextInputLayout) views[10];
        this.currentPasswordLayout = (TextInputLayout) views[8];
        this.newPasswordLayout = (TextInputLayout) views[9];
        this.setRootTag(view);
        synchronized (this) {
            // Bit 0x4 alone passes all three masks in executeBindings (0x7, 0x5, 0x4), so the
            // first pass sets the texts and the button and attaches the watchers.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public static ChangePasswordFragmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root view tagged for this exact layout is accepted; any other tag, including
        // none, throws a RuntimeException.
        if (!"layout/fragment_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangePasswordFragmentBinding(bindingComponent, view);
    }

    /**
     * Returns true when the change is tracked, after setting its bit; any other property id
     * returns false and nothing is rebound.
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
            // Example: property 64 sets 0x2. Since 0x2 & 0x7 is nonzero but 0x2 & 0x5 is zero,
            // only the button's enabled state is recomputed and the typed text is left alone.
            case 64: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                    return handled;
                }
            }
            default:
                handled = false;
        }
        return handled;
    }

    public final void setViewModel(final ChangePasswordFragment.ViewModel viewModel) {
        // Registers the new object at local slot 0, so its later change notifications reach
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        // Id 41 is the same id that setVariable routes to this method.
        this.notifyPropertyChanged(41);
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
            // Reading and clearing the bits in one locked step means a change flagged during the
            // rest of this pass triggers a pass of its own instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String currentPassword = null;
        final ChangePasswordFragment.ViewModel viewModel = this.viewModel;
        String newPassword = null;
        String confirmNewPassword = null;
        boolean valid = false;
        validity:
        {
            if ((dirtyFlags & 0x7L) != 0x0L) {
                // Texts are read only for a new view model or a full rebind. A null view model
                // leaves all three null, which clears the fields.
                if ((dirtyFlags & 0x5L) != 0x0L && viewModel != null) {
                    currentPassword = viewModel.getCurrentPassword();
                    newPassword = viewModel.getNewPassword();
                    confirmNewPassword = viewModel.getConfirmNewPassword();
                }
                if (viewModel != null) {
                    valid = viewModel.isValid();
                    break validity;
                }
            }
            // With no view model bound, the submit button is disabled.
            valid = false;
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            this.submitButton.setEnabled(valid);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.confirmNewPasswordEdit, confirmNewPassword);
            TextViewBindingAdapter.setText(this.currentPasswordEdit, currentPassword);
            TextViewBindingAdapter.setText(this.newPasswordEdit, newPassword);
        }
        // Watchers are attached only on a full rebind. Swapping the view model keeps them, since
        // they read the current field on each edit.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.confirmNewPasswordEdit, null, null, null, this.confirmNewPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.currentPasswordEdit, null, null, null, this.currentPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit, null, null, null, this.newPasswordWatcher);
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
            case 41:
                this.setViewModel((ChangePasswordFragment.ViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to the full-rebind bit, which redoes everything, as at construction.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
}
