package cn.dorridor.engoo.databinding;

import android.databinding.d_2;
import android.databinding.l;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

/**
 * The layout is a single CheckBox, which is its own root, with nothing to bind.
 */
public final class ItemCountryBinding extends l {
  private static final l.b_2 includedLayouts = null;

  /**
   * Null because the only view is the root in slot 0, so no id lookups are needed.
   */
  private static final SparseIntArray viewIdMap = null;
  public final CheckBox checkBox;
  private long dirtyFlags = -1;

  private ItemCountryBinding(d_2 bindingComponent, View root) {
      super(bindingComponent, root, 0);
      Object[] bindings = a(bindingComponent, root, 1, includedLayouts, viewIdMap);
      this.checkBox = (CheckBox) bindings[0];
          this.checkBox.setTag(null);
      a(root);
      synchronized (this) {
          dirtyFlags = 0x1L;
      }
      e();
  }

  public static ItemCountryBinding bind(View view, d_2 bindingComponent) {
      if (!"layout/item_country_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new ItemCountryBinding(bindingComponent, view);
  }

  @Override
  public boolean c() {
      synchronized (this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  protected void b() {
      synchronized(this) {
          this.dirtyFlags = 0;
      }
  }
  @Override
  protected boolean a(int localFieldId, int fieldId) {
      return false;
  }
}
