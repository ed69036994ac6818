/*
 * Gives typed access to the web fragment's views: a NestedWebView, a ProgressBar and a
 * ConnectionView under a FrameLayout root. The layout binds no variables and observes nothing.
 * executeBindings() therefore has no views to update and only clears the pending flag that the
 * constructor and invalidateAll() set.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.views.ConnectionView;
import cn.dorridor.engoo.views.NestedWebView;

public final class FragmentWebBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
      // The three child views are found by id into slots 1 to 3; the root container fills slot 0.
      viewIdMap.put(R.id.web_view, 1);
      viewIdMap.put(R.id.connection_view, 2);
      viewIdMap.put(R.id.progress_bar, 3);
  }
  public final ConnectionView connectionView;
  public final FrameLayout container;
  public final ProgressBar progressBar;
  public final NestedWebView webView;
  private long dirtyFlags = -1;

  private FragmentWebBinding(DataBindingComponent bindingComponent, View root) {
      // Zero observable fields are registered, so onFieldChange() has nothing to route and returns
      // false.
      super(bindingComponent, root, 0);
      Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap);
      this.connectionView = (ConnectionView) bindings[2];
      this.container = (FrameLayout) bindings[0];
          this.container.setTag(null);
      this.progressBar = (ProgressBar) bindings[3];
      this.webView = (NestedWebView) bindings[1];
      setRootTag(root);
      synchronized (this) {
          // 0x1 is the only flag. executeBindings() clears it, and nothing sets it again.
          dirtyFlags = 0x1L;
      }
      requestRebind();
  }

  /**
   * Throws unless the view carries this layout's tag, including when the tag is null.
   */
  public static FragmentWebBinding bind(View view, DataBindingComponent bindingComponent) {
      if (!"layout/fragment_web_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentWebBinding(bindingComponent, view);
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
   * No variables exist, so every variable id is rejected with false.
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
