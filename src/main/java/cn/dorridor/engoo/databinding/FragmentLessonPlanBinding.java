/*
 * Binds the lesson plan screen's views to a Member and a LessonPlanHandler. The constructor
 * resolves the eleven views from the inflated root and schedules a full first pass. setMember and
 * setHandler store their variable, set a dirty bit and request a rebind. A change reported by the
 * observed Member sets the member bit through onFieldChange. executeBindings takes and clears the
 * bits under the lock and refreshes only the views tied to them: member bits drive the texts and
 * the empty-state panels, and handler bits drive the upgrade button's click listener.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.LessonPlanListActivity;
import cn.dorridor.engoo.fragments.preference.LessonPlanFragment;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.models.Ticket;
import cn.dorridor.engoo.views.ConnectionView;

import java.util.List;

/**
 * Dirty bits are 0x1 for member, 0x2 for handler and 0x4 for everything, so mask 0x5 selects
 * member-dependent work and mask 0x6 selects handler-dependent work.
 */
public final class FragmentLessonPlanBinding extends ViewDataBinding {

    public final Button upgradeButton;
    public final ConnectionView connectionView;
    public final LinearLayout layoutNoLessonPlan;
    public final LinearLayout containerNativeTickets;
    public final LinearLayout layoutNoTickets;
    public final LinearLayout containerTickets;
    public final LinearLayout layoutNoNativeTickets;
    public final TextView textPlanPeriod;
    public final TextView textStatus;
    public final TextView textStatusHint;
    private final FrameLayout rootLayout;
    /**
     * Assigning this public field directly skips the observer registration and the dirty bit, so
     * the views only follow a member passed through setMember or setVariable.
     */
    public Member member;
    private LessonPlanFragment.LessonPlanHandler handler;
    private LessonPlanClickListener clickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor narrows
     * it to the full-rebind bit.
     */
    private long dirtyFlags = -1;
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to their slots in the bindings array; views without an entry here are located
     * by mapBindings through their binding tags.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container_tickets, 8);
        viewsWithIds.put(R.id.container_native_tickets, 9);
        viewsWithIds.put(R.id.connection_view, 10);
    }

    private FragmentLessonPlanBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which member uses as local field id 0.
        super(bindingComponent, root, 1);
        // Slots run from 0 to 10: 0 is the root, 1 to 7 are tagged views and 8 to 10 are found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.upgradeButton = (Button) bindings[7];
        // The binding tag is cleared once the view has been located, so the view's tag no longer
        // holds the layout marker.
        this.upgradeButton.setTag(null);
        this.connectionView = (ConnectionView) bindings[10];
        this.layoutNoLessonPlan = (LinearLayout) bindings[1];
        this.layoutNoLessonPlan.setTag(null);
        this.containerNativeTickets = (LinearLayout) bindings[9];
        this.layoutNoTickets = (LinearLayout) bindings[6];
        this.layoutNoTickets.setTag(null);
        this.containerTickets = (LinearLayout) bindings[8];
        this.layoutNoNativeTickets = (LinearLayout) bindings[5];
        this.layoutNoNativeTickets.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPlanPeriod = (TextView) bindings[2];
        this.textPlanPeriod.setTag(null);
        this.textStatus = (TextView) bindings[3];
        this.textStatus.setTag(null);
        this.textStatusHint = (TextView) bindings[4];
        this.textStatusHint.setTag(null);
        // Associates the root view with this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // rebind dirty flags
        synchronized (this) {
            // A full pass is requested because no variable has been applied yet; requestRebind
            // schedules executeBindings instead of running it inline.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static FragmentLessonPlanBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag can be bound, so binding the wrong inflated view
        // fails fast with the bad tag in the message.
        if (!"layout/fragment_lesson_plan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLessonPlanBinding(bindingComponent, view);
    }
    /**
     * Field id 0 marks the whole member dirty and returns true so a rebind follows; any other
     * field id is ignored and returns false.
     */
    private boolean onChangeMemberField(int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public void setHandler(LessonPlanFragment.LessonPlanHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 29 is the same id that setVariable routes to setHandler.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setMember(Member member) {
        // Moves observation from the previous member to the new one, so later changes arrive in
        // onFieldChange with local field id 0; a null member just drops the old registration.
        updateRegistration(0, member);
        this.member = member;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemberField(fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setHandler((LessonPlanFragment.LessonPlanHandler) variable);
                return true;
            case 40:
                setMember((Member) variable);
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is replaced rather than OR-ed in, because it alone matches both the 0x5 and
            // 0x6 masks and so refreshes every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called during this pass
            // sets fresh bits for another pass instead of losing its change.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String memberStatus = null;
        int noLessonPlanVisibility = 0;
        String memberGetLessonPlanPeriodContext = null;
        int memberStatusHintVisibility = 0;
        List<Ticket> memberTickets = null;
        android.view.View.OnClickListener handlerOpenPurchase = null;
        List<Ticket> memberGetNativeTickets = null;
        LessonPlanFragment.LessonPlanHandler handler = this.handler;
        Member member = this.member;
        int memberTicketsGetSize = 0;
        boolean memberExistLessonPlanPeriod = false;
        boolean hasNativeTickets = false;
        boolean hasTickets = false;
        int memberNativeTicketsSize = 0;
        int noTicketsVisibility = 0;
        int noNativeTicketsVisibility = 0;

        // A setHandler call alone leaves only 0x2 set, so this block and the member view updates
        // below are skipped.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null member every value keeps its default. Texts are null, both counts are 0
            // and the plan-period flag is false, so layoutNoLessonPlan, textStatusHint and both
            // no-ticket panels end up VISIBLE.
            if (member != null) {
                // read member.memberStatus
                memberStatus = member.getMemberStatus();
                // read member.tickets
                memberTickets = member.getTickets();
                // read member.isExistLessonPlanPeriod(getRoot().getContext())
                memberExistLessonPlanPeriod = member.isExistLessonPlanPeriod(getRoot().getContext());
                // read member.getLessonPlanPeriod(getRoot().getContext())
                memberGetLessonPlanPeriodContext = member.getLessonPlanPeriod(getRoot().getContext());
                // read member.getNativeTickets()
                memberGetNativeTickets = member.getNativeTickets();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(memberExistLessonPlanPeriod) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // read member.tickets.size()
            memberTicketsGetSize = memberTickets != null ? memberTickets.size() : 0;
            // read member.isExistLessonPlanPeriod(getRoot().getContext()) ? View.GONE : View.VISIBLE
            noLessonPlanVisibility = (memberExistLessonPlanPeriod) ? ( android.view.View.GONE) : (android.view.View.VISIBLE);
            // read member.isExistLessonPlanPeriod(getRoot().getContext()) ? View.GONE : View.VISIBLE
            memberStatusHintVisibility = (memberExistLessonPlanPeriod) ? ( android.view.View.GONE) : (android.view.View.VISIBLE);
            // read member.getNativeTickets().size()
            memberNativeTicketsSize = memberGetNativeTickets != null ? memberGetNativeTickets.size() : 0;
            // read member.tickets.size() > 0
            hasTickets = memberTicketsGetSize > 0;
            // read member.getNativeTickets().size() > 0
            hasNativeTickets = memberNativeTicketsSize > 0;
            dirtyFlags |= (hasTickets?0x100L:0x80L);
            dirtyFlags |= (hasNativeTickets?0x400L:0x200L);
            // read member.tickets.size() > 0 ? View.GONE : View.VISIBLE
            noTicketsVisibility = (hasTickets) ? ( android.view.View.GONE) : (android.view.View.VISIBLE);
            // read member.getNativeTickets().size() > 0 ? View.GONE : View.VISIBLE
            noNativeTicketsVisibility = (hasNativeTickets) ? ( android.view.View.GONE) : (android.view.View.VISIBLE);
        }

        // With a null handler, handlerOpenPurchase stays null, so the button's click listener is
        // cleared below.
        if ((dirtyFlags & 0x6L) != 0 && handler != null) {
                // reuse a single listener instance for the current handler
                if (clickListener == null) {
                    clickListener = new LessonPlanClickListener();
                }
                clickListener.value = handler;
                handlerOpenPurchase = clickListener;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.layoutNoLessonPlan.setVisibility(noLessonPlanVisibility);
            this.layoutNoTickets.setVisibility(noTicketsVisibility);
            this.layoutNoNativeTickets.setVisibility(noNativeTicketsVisibility);
            TextViewBindingAdapter.setText(this.textPlanPeriod, memberGetLessonPlanPeriodContext);
            TextViewBindingAdapter.setText(this.textStatus, memberStatus);
            // textStatusHint shows the same status text as textStatus, but it is visible only when
            // no plan period exists.
            TextViewBindingAdapter.setText(this.textStatusHint, memberStatus);
            this.textStatusHint.setVisibility(memberStatusHintVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.upgradeButton.setOnClickListener(handlerOpenPurchase);
        }
    }
// Listener Stub Implementations
    public static final class LessonPlanClickListener implements android.view.View.OnClickListener{
        /**
         * Set only by executeBindings, and only with a non-null handler.
         */
        LessonPlanFragment.LessonPlanHandler value;
        @Override
        public void onClick(android.view.View arg0) {
            // Opens LessonPlanListActivity from the handler's fragment with a MONTHLY plan type
            // and the fixed argument 1.
            LessonPlanListActivity.start(this.value.fragment, Plan.PlanType.MONTHLY, 1);
        }
    }
}
