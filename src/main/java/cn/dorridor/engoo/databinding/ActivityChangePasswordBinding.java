/*
 * Holds the views of the change-password screen and exposes its toolbar. With no bound variables,
 * a binding pass only clears the dirty state. bind() checks the root's layout tag before building
 * the binding. The constructor looks up the root and the toolbar and queues one pass, and
 * invalidateAll() queues another.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cn.dorridor.engoo.R;

public final class ActivityChangePasswordBinding extends ViewDataBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps the toolbar's id to slot 1 of the looked-up views, so it is found by id rather than by a
   * binding tag; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with every bit set, but the constructor replaces it with 1 before the first pass.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout mboundView0;
  public final Toolbar toolbar;
  
  static
  {
    sViewsWithIds.put(R.id.toolbar, 1);
  }
  
  private ActivityChangePasswordBinding(DataBindingComponent component, View view)
  {
    super(component, view, 0);
    Object[] views = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
    this.mboundView0 = ((RelativeLayout)views[0]);
    this.mboundView0.setTag(null);
    this.toolbar = ((Toolbar)views[1]);
    setRootTag(view);
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  public static ActivityChangePasswordBinding bind(View view, DataBindingComponent component)
  {
    // A null tag fails here too, since equals(null) is false, so only the root of this exact
    // layout is accepted.
    if (!"layout/activity_change_password_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityChangePasswordBinding(component, view);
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
    // No variables are declared, so no id is handled.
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
