/*
 * Shows a member's plan card: the plan type (free trial or monthly), the remaining lessons and the
 * native and transfer ticket counts, with the ticket and native sections clickable. setMember()
 * registers the member as the single observed field and marks bit 0x1. setPresenter() marks 0x2,
 * and the constructor and invalidateAll() mark 0x4. executeBindings() rewrites the texts under 0x5
 * and the click listeners under 0x6. Each click goes through the presenter to its fragment and, if
 * that fragment reports a billing induction, opens the plan list for native or ticket plans.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.LessonPlanListActivity;
import cn.dorridor.engoo.fragments.dialog.BillingInductionDialogFragment;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.models.Plan;

public final class PartialLessonPlanCardBinding
  extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Only the progress bar is found by id, at slot 8; the bound views use slots 0–7 through their
   * binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  /**
   * Both listeners are created on the first pass that has a presenter and are reused later, with
   * only their presenter field replaced.
   */
  private NativePlanClickListener nativeClickListener;
  private TicketPlanClickListener ticketClickListener;
  private Member member;
  private BillingInductionDialogFragment.CloseHandler presenter;
  public final FrameLayout root;
  private final LinearLayout containerPlanInfo;
  private final TextView textPlanType;
  private final LinearLayout containerTicket;
  private final LinearLayout containerNative;
  public final ProgressBar progressBar;
  public final TextView textNativeTickets;
  public final TextView textTransferTickets;
  public final TextView textRemainingLessons;
  
  static
  {
    sViewsWithIds.put(R.id.progress_load_member, 8);
  }
  
  private PartialLessonPlanCardBinding(DataBindingComponent component, View view)
  {
    // Reserves one observable slot, local id 0, for the member registered in setMember().
    super(component, view, 1);
    Object[] views = mapBindings(component, view, 9, sIncludes, sViewsWithIds);
    this.root = ((FrameLayout)views[0]);
    this.root.setTag(null);
    this.containerPlanInfo = ((LinearLayout)views[1]);
    this.containerPlanInfo.setTag(null);
    this.textPlanType = ((TextView)views[2]);
    this.textPlanType.setTag(null);
    this.containerTicket = ((LinearLayout)views[4]);
    this.containerTicket.setTag(null);
    this.containerNative = ((LinearLayout)views[6]);
    this.containerNative.setTag(null);
    this.progressBar = ((ProgressBar)views[8]);
    this.textNativeTickets = ((TextView)views[7]);
    this.textNativeTickets.setTag(null);
    this.textTransferTickets = ((TextView)views[5]);
    this.textTransferTickets.setTag(null);
    this.textRemainingLessons = ((TextView)views[3]);
    this.textRemainingLessons.setTag(null);
    setRootTag(view);
    synchronized (this)
    {
      // 0x4 is set only here and in invalidateAll(), and it is part of both masks in
      // executeBindings(), so the first pass writes every text and listener.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  public static PartialLessonPlanCardBinding bind(View view, DataBindingComponent component)
  {
    if (!"layout/partial_lesson_plan_card_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PartialLessonPlanCardBinding(component, view);
  }
  
  private boolean markFieldDirty(int fieldId)
  {
    boolean handled;
    // Property id 0 sets 0x1, the same bit as replacing the member, so all four texts are rebuilt;
    // any other id from the member returns false and changes nothing.
    switch (fieldId)
    {
    case 0: 
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1L;
        handled = true;
      }
      break;
    default: 
      handled = false;
      break;
    }
    return handled;
  }
  
  @Override
  protected final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The bits are taken and zeroed together under the lock, so a setter that runs during the
      // pass leaves its bit for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Member member = this.member;
    NativePlanClickListener nativeListener = null;
    BillingInductionDialogFragment.CloseHandler presenter = this.presenter;
    String remainingLessonsText;
    String nativeTicketsText;
    String transferTicketsText;
    String planType;
    if ((dirtyFlags & 0x5L) != 0L)
    {
      boolean freeTrial;
      int nativeTicketsNumber;
      int remainingLessons;
      int transferTickets;
      // A null member counts as a monthly plan with 0 lessons and 0 tickets, so the texts show the
      // monthly label and zero counts instead of being cleared.
      if (member != null)
      {
        freeTrial = member.isFreeTrial();
        remainingLessons = member.getRemainingLessons();
        nativeTicketsNumber = member.getNativeTicketsNumber();
        transferTickets = member.getTransferTickets();
      }
      else
      {
        transferTickets = 0;
        nativeTicketsNumber = 0;
        remainingLessons = 0;
        freeTrial = false;
      }
      if ((dirtyFlags & 0x5L) != 0L)
      {
        if (freeTrial) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // The label comes from the plan-type text view's resources: freeTrial true picks
      // free_trial_lesson_number, and anything else picks monthly_lesson_number.
      planType = freeTrial ? this.textPlanType.getResources().getString(R.string.free_trial_lesson_number)
          : this.textPlanType.getResources().getString(R.string.monthly_lesson_number);
      // For example, 3 remaining lessons are passed as the integer argument of number_of_lessons;
      // both ticket counts share the number_of_tickets string.
      remainingLessonsText = this.textRemainingLessons.getResources().getString(R.string.number_of_lessons, Integer.valueOf(remainingLessons));
      nativeTicketsText = this.textNativeTickets.getResources().getString(R.string.number_of_tickets, Integer.valueOf(nativeTicketsNumber));
      transferTicketsText = this.textTransferTickets.getResources().getString(R.string.number_of_tickets, Integer.valueOf(transferTickets));
    }
    else
    {
      nativeTicketsText = null;
      transferTicketsText = null;
      planType = null;
      remainingLessonsText = null;
    }
    TicketPlanClickListener ticketListener;
    // Listeners are set up only when the presenter changed or everything was invalidated and a
    // presenter exists. Otherwise both stay null, so a full pass without a presenter clears the
    // click handlers of both sections.
    if (((dirtyFlags & 0x6L) != 0L) && (presenter != null))
    {
      if (this.ticketClickListener == null)
      {
        ticketListener = new TicketPlanClickListener();
        this.ticketClickListener = ticketListener;
      }
      else
      {
        ticketListener = this.ticketClickListener;
      }
      ticketListener.presenter = presenter;
      if (presenter == null) {
        ticketListener = null;
      }
      if (this.nativeClickListener == null)
      {
        nativeListener = new NativePlanClickListener();
        this.nativeClickListener = nativeListener;
      }
      else
      {
        nativeListener = this.nativeClickListener;
      }
      nativeListener.presenter = presenter;
      if (presenter == null) {
        nativeListener = null;
      }
    }
    else
    {
      ticketListener = null;
    }
    // The texts are written only under 0x5, because only then were they built; outside that case
    // they are still null.
    if ((dirtyFlags & 0x5L) != 0L)
    {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textPlanType, planType);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textNativeTickets, nativeTicketsText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textTransferTickets, transferTicketsText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.textRemainingLessons, remainingLessonsText);
    }
    if ((dirtyFlags & 0x6L) != 0L)
    {
      this.containerTicket.setOnClickListener(ticketListener);
      this.containerNative.setOnClickListener(nativeListener);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  public final void setMember(Member member)
  {
    // The member is registered before being stored, so its later property notices reach
    // onFieldChange() under local id 0.
    updateRegistration(0, member);
    this.member = member;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1L;
    }
    // Property id 40 is the same id that setVariable() routes to this setter.
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  
  public final void setPresenter(BillingInductionDialogFragment.CloseHandler presenter)
  {
    // The presenter is not observed; bit 0x2 refreshes only the two click listeners.
    this.presenter = presenter;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return markFieldDirty(fieldId);
    default: 
      return false;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    switch (variableId)
    {
    case 40: 
      setMember((Member)variable);
      return true;
    case 29: 
      setPresenter((BillingInductionDialogFragment.CloseHandler)variable);
      return true;
    default: 
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Replaces the bits with 0x4 alone, which falls in both masks, so the next pass rebuilds
      // every text and listener.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  /**
   * On click, opens the plan list for native plans from the presenter's fragment, but only if that
   * fragment reports a billing induction; otherwise the click does nothing.
   */
  public static final class NativePlanClickListener
  implements View.OnClickListener
  {
    BillingInductionDialogFragment.CloseHandler presenter;
    
    @Override
    public final void onClick(View view)
    {
      BillingInductionDialogFragment.CloseHandler handler = this.presenter;
      if (BillingInductionDialogFragment.isWithBillingInduction(handler.fragment)) {
        LessonPlanListActivity.startFromFragment(handler.fragment, Plan.PlanType.NATIVE, 1);
      }
    }
  }
  
  /**
   * Works like the native listener but opens the list for ticket plans.
   */
  public static final class TicketPlanClickListener
  implements View.OnClickListener
  {
    BillingInductionDialogFragment.CloseHandler presenter;
    
    @Override
    public final void onClick(View view)
    {
      BillingInductionDialogFragment.CloseHandler handler = this.presenter;
      if (BillingInductionDialogFragment.isWithBillingInduction(handler.fragment)) {
        LessonPlanListActivity.startFromFragment(handler.fragment, Plan.PlanType.TICKET, 1);
      }
    }
  }
}
