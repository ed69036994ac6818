/*
 * Drives a list footer that shows a progress bar, a retry button or an error row depending on an
 * integer state. It also sets an error text and attaches a caller-supplied click listener to the
 * error row. setState() and setClickListener() each store a value, set one dirty bit and request a
 * rebind. executeBindings() later takes and clears the bits in one synchronized step and touches
 * only the views whose masks match.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dorridor.engoo.R;

public final class ListFooterBinding extends android.databinding.ViewDataBinding 
    implements android.databinding.generated.callback.OnClickListener.Listener{

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, the root and all four child views are located by their binding tags,
        // which is why each of them has its tag cleared below.
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout footerLayout;
    public final FrameLayout container;
    public final ImageView retryButton;
    public final ProgressBar progressBar;
    private final TextView errorText;
    // variables
    public int state;
    // listeners
    private final android.view.View.OnClickListener retryListener;
    private final android.view.View.OnClickListener progressClickListener;
    // runtime
    private long mDirtyFlags = -1;
    private String errorMessage;
    private android.view.View.OnClickListener clickListener;

    public static ListFooterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/partial_list_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListFooterBinding(bindingComponent, view);
    }
    private ListFooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 progress bar, 2 retry button, 3 error row, 4 error text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.footerLayout = (LinearLayout) bindings[3];
        this.footerLayout.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.retryButton = (ImageView) bindings[2];
        this.retryButton.setTag(null);
        this.errorText = (TextView) bindings[4];
        this.errorText.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Each callback object forwards a click to _internalCallbackOnClick() with its own source
        // id: 2 for the retry button and 1 for the progress bar.
        retryListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        progressClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized(this) {
                // Bits: 0x1 state, 0x2 error message, 0x4 click listener, 0x8 full pass. Starting
                // with 0x8 alone is enough, because every mask checked in executeBindings() (0x9, 0xa, 0xc, 0x8)
                // includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public final void setState(int state) {
        // The field is written before the bit, so an executeBindings() pass that sees the bit also reads the new
        // value.
        this.state = state;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 55 is the same id that setVariable() routes to setState(), so the two must stay in step.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public final void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 45 matches the setVariable() case that calls setClickListener().
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    // Clicks on the retry button and the progress bar are not handled here.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    }

    @Override
    protected final void executeBindings(){
        // Copying and zeroing mDirtyFlags under the lock means a setter that runs during this pass
        // sets a fresh bit and gets its own later pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        // Values are read once into locals, so every view in this pass is set from the same
        // snapshot.
        final int stateInt = state;
        final java.lang.String errorMessageJavaLangString = errorMessage;
        final android.view.View.OnClickListener clickListenerAndroidViewViewOnClickListener = clickListener;
        boolean stateIsLoading = false;
        boolean stateIsRetry = false;
        int progressBarVisibility = 0;
        int retryButtonVisibility = 0;
        int footerLayoutVisibility = 0;
        boolean errorMessageJavaLangStringNull = false;
        java.lang.String errorTextValue = null;
        boolean stateIsError = false;

        // Mask 0x9 is the state bit (0x1) or the full-pass bit (0x8). Each visibility follows only
        // its own comparison. For example, a state equal to RETRY but not to LOADING or ERROR
        // shows only the retry button and sets the other two to GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            stateIsLoading = (stateInt) == (cn.dorridor.engoo.views.ListFooterState.LOADING);
            stateIsRetry = (stateInt) == (cn.dorridor.engoo.views.ListFooterState.RETRY);
            stateIsError = (stateInt) == (cn.dorridor.engoo.views.ListFooterState.ERROR);
            if ((dirtyFlags & 0x9L) != 0) {
                if(stateIsLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(stateIsRetry) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(stateIsError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            progressBarVisibility = ((stateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            retryButtonVisibility = ((stateIsRetry) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            footerLayoutVisibility = ((stateIsError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xa is the error message bit (0x2) or the full-pass bit.
        if ((dirtyFlags & 0xaL) != 0) {
            errorMessageJavaLangStringNull = (errorMessageJavaLangString) == (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if(errorMessageJavaLangStringNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // A null message is replaced by the network_error string resource; any non-null
            // message, including an empty one, is shown unchanged.
            errorTextValue =
                    ((errorMessageJavaLangStringNull) ? (errorText.getResources().getString(R.string.network_error)) : (errorMessageJavaLangString));
        }
        // Mask 0xc is a new click listener (0x4) or a full pass. A null listener removes the error
        // row's click handler.
        if ((dirtyFlags & 0xcL) != 0) {

            this.footerLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.footerLayout.setVisibility(footerLayoutVisibility);
            this.retryButton.setVisibility(retryButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // The two callbacks never change, so they are attached only on full passes, from the
        // constructor or invalidateAll().
        if ((dirtyFlags & 0x8L) != 0) {

            this.retryButton.setOnClickListener(this.retryListener);
            this.progressBar.setOnClickListener(this.progressClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorTextValue);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 55 :
                // A value that is not an Integer throws a ClassCastException, and a null one
                // throws a NullPointerException when it is unboxed for setState().
                setState((Integer) variable);
                return true;
            case 45 :
                setClickListener((android.view.View.OnClickListener) variable);
                return true;
        }
        // Any other id returns false, which tells the caller that this binding has no such
        // variable.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending individual bits with the full-pass bit alone, since the
                // full pass covers them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
