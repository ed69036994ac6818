/*
 * Shows a ticket count and a formatted expiration date from a Ticket. setTicket() stores the
 * ticket and sets bit 0x1, and executeBindings() formats both texts whenever bit 0x1 or the
 * full-pass bit 0x2 is set. The ticket is not registered as observable, so changes to the same
 * Ticket object reach the views only when setTicket() or invalidateAll() is called again.
 */
package cn.dorridor.engoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.models.Ticket;

public final class TransferTicketBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the root and both texts are found by their binding tags, and each tag is
     * cleared.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView ticketCountText;
    public final TextView expirationText;
    private final LinearLayout container;
    // variables
    private Ticket ticket;
    // runtime
    private long mDirtyFlags = -1;

    public static TransferTicketBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/partial_transfer_ticket_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TransferTicketBinding(bindingComponent, view);
    }
    public final void setTicket(Ticket ticket) {
        // The field is written before the bit, so a pass that sees the bit reads the new ticket.
        this.ticket = ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 62 matches the setVariable() case that calls setTicket().
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    private TransferTicketBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 root, 1 expiration text, 2 ticket count text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ticketCountText = (TextView) bindings[2];
        this.ticketCountText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.expirationText = (TextView) bindings[1];
        this.expirationText.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // This is the full-pass bit; together with 0x1 it makes up mask 0x3 in
                // executeBindings().
                mDirtyFlags = 0x2L;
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

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected final void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear under the lock, so a setTicket() call during the pass leaves a
            // bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        final Ticket ticket = this.ticket;
        java.lang.String ticketExpirationDateFormatted = null;
        android.content.Context context = null;
        int ticketNumber = 0;
        java.lang.String numberOfTicketsText = null;

        // Mask 0x3 is a new ticket (0x1) or a full pass (0x2). Both texts are always set together.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null ticket leaves the number at 0 and the date null, so the count text is
                // formatted with 0 and the expiration text is set to null.
                if(ticket != null) {
                    // read ticket.number
                    ticketNumber = ticket.number;
                    // read ticket.getExpirationDateFormatted(context)
                    context = getRoot().getContext();
                    // The root view's Context is passed so that the ticket can format its date.
                    ticketExpirationDateFormatted = ticket.getExpirationDateFormatted(context);
                }
            // The number_of_tickets resource receives the count as its Integer format argument;
            // for example, a number of 3 is passed as Integer 3.
            numberOfTicketsText = ticketCountText.getResources().getString(R.string.number_of_tickets, java.lang.Integer.valueOf(ticketNumber));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ticketCountText, numberOfTicketsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expirationText, ticketExpirationDateFormatted);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 62:
                setTicket((Ticket) variable);
                return true;
        }
        // Any other id returns false.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the full-pass bit is set, and any pending 0x1 bit is dropped, since mask
                // 0x3 covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
