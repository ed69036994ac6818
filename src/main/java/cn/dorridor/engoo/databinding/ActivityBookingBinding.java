/*
 * Binds the booking screen's layout to a BookingActivity.BookingHandler. The one bound behavior is
 * a click on the booking image, which opens a BillingInductionDialogFragment through the handler's
 * activity. setBooking, or setVariable with id 29, stores the handler, sets a dirty bit and
 * requests a rebind. executeBindings then reads and clears mDirtyFlags under the object lock
 * before touching views. The click listener object is cached and reused across rebinds; only its
 * handler reference is replaced.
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
import cn.dorridor.engoo.activities.BookingActivity;
import cn.dorridor.engoo.fragments.dialog.BillingInductionDialogFragment;

public final class ActivityBookingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar and fragment container ids to binding slots 2 and 3. Slots 0 and 1 are
     * located by mapBindings through their tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public final FrameLayout fragmentContainer;
    private BookingActivity.BookingHandler booking;
    private BookingClickListener bookingClickListener;
    public final ImageView bookingImage;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;
    public final Toolbar toolbar;

    public static final class BookingClickListener implements View.OnClickListener {
        /**
         * Assigned by executeBindings before the listener is attached. A click reads the handler's
         * activity to get its fragment manager.
         */
        BookingActivity.BookingHandler booking;

        @Override
        public final void onClick(View view) {
            BookingActivity.BookingHandler bookingHandler = booking;
            final BookingActivity bookingActivity = bookingHandler.activity;
            BillingInductionDialogFragment.newInstance().show(bookingActivity.getSupportFragmentManager(), null);
        }
    }

    private ActivityBookingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // -1 sets every bit while views are mapped; the value is narrowed below to the
        // initial-bind bit 2.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[3];
        this.bookingImage = (ImageView) bindings[1];
        // The tag only served mapBindings in locating this view, so it is cleared afterwards.
        this.bookingImage.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.toolbar = (Toolbar) bindings[2];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Schedules the first executeBindings, which attaches the click listener if a booking has
        // been set by then.
        requestRebind();
    }

    public static ActivityBookingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view is rejected with
        // a RuntimeException that names the tag it found.
        if (!"layout/activity_booking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookingBinding(bindingComponent, view);
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (0 is passed to super), so any field
        // change returns false.
        return false;
    }

    /**
     * Marks bit 1 so the next executeBindings() reattaches the click listener.
     */
    public final void setBooking(BookingActivity.BookingHandler booking) {
        this.booking = booking;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers under variable id 29, the same id that setVariable routes here.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        BookingClickListener clickListener = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags under the lock means a setBooking that races this pass
            // sets its bit again for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        BookingActivity.BookingHandler booking = this.booking;
        // With a null booking, clickListener stays null and the image's click listener is cleared.
        if ((dirtyFlags & 3) != 0 && booking != null) {
            // Reuses the cached listener so that repeated rebinds only swap its handler.
            if (this.bookingClickListener == null) {
                clickListener = new BookingClickListener();
                this.bookingClickListener = clickListener;
            } else {
                clickListener = this.bookingClickListener;
            }
            clickListener.booking = booking;
            clickListener = booking == null ? null : clickListener;
        }
        // Mask 3 covers bit 1 from setBooking and bit 2 from construction or invalidateAll.
        if ((dirtyFlags & 3) != 0) {
            this.bookingImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setBooking((BookingActivity.BookingHandler) variable);
                return true;
            default:
                // Any id other than 29 returns false, telling the caller this layout has no such
                // variable.
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets to bit 2 alone, which falls inside mask 3, so the next pass re-attaches the
            // click listener with the current booking.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setter or invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }
}
