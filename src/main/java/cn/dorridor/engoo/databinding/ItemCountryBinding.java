/*
 * Gives typed access to a country list item whose root view is a single CheckBox. No variables are
 * bound, so the binding only tracks whether a pass is pending.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

public final class ItemCountryBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * No view is looked up by id. The single slot holds the root CheckBox, whose tag is cleared once
   * it has been found.
   */
  private static final SparseIntArray viewIdMap = null;
  public final CheckBox checkBox;
  private long dirtyFlags = -1;

  private ItemCountryBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      Object[] bindings = mapBindings(bindingComponent, root, 1, includedLayouts, viewIdMap);
      this.checkBox = (CheckBox) bindings[0];
          this.checkBox.setTag(null);
      setRootTag(root);
      synchronized (this) {
          dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  /**
   * Throws unless the view carries this layout's tag, null tag included.
   */
  public static ItemCountryBinding bind(View view, DataBindingComponent bindingComponent) {
      if (!"layout/item_country_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ItemCountryBinding(bindingComponent, view);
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

  /**
   * There is nothing to bind. Clearing the flag makes hasPendingBindings() return false until
   * invalidateAll() sets 0x1 again.
   */
  @Override
  protected void executeBindings() {
      synchronized(this) {
          this.dirtyFlags = 0;
      }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  /**
   * With no variables, every variable id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      return false;
  }

  @Override
  public void invalidateAll() {
      synchronized (this) {
          dirtyFlags = 0x1L;
      }
      requestRebind();
  }
}
