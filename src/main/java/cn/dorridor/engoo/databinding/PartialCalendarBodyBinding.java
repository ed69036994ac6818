/*
 * Wraps the single text view of the calendar body layout, and that view is also the layout's root.
 * With no variables and no observed fields, a binding pass just clears the dirty bit. bind()
 * rejects any view whose tag is not this layout's tag. The constructor finds the view and queues
 * the first pass, and invalidateAll() sets the bit again to queue another.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class PartialCalendarBodyBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  private long mDirtyFlags = -1L;
  public final TextView bodyText;
  
  private PartialCalendarBodyBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    // One view is expected, the root itself at index 0; because sViewsWithIds is null, it is found
    // only through its binding tag.
    Object[] views = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
    this.bodyText = ((TextView)views[0]);
    this.bodyText.setTag(null);
    setRootTag(view);
    synchronized (this)
    {
      // Starts with bit 1 pending so the first pass has work queued, even though executeBindings() here only
      // clears it.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  public static PartialCalendarBodyBinding bind(View view, DataBindingComponent component)
  {
    if (!"layout/partial_calendar_body_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new PartialCalendarBodyBinding(component, view);
  }
  
  @Override
  protected final void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    // Reports pending work while the bit set by the constructor or invalidateAll() has not yet
    // been cleared by executeBindings().
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
