/*
 * Binds a teacher search screen to a Filter and a SearchPresenter. The condition TextView shows
 * the filter's search-condition string, and the condition and filter image buttons pass clicks to
 * the presenter. Each setter records a dirty bit (0x1 filter, 0x2 presenter) and requests a
 * rebind. executeBindings() later takes and clears those bits under the lock, then updates only
 * the views whose mask they hit: text uses mask 0x5 and click listeners use mask 0x6, so 0x4
 * drives a full pass. Changes the bound Filter itself reports through onFieldChange() also set
 * 0x1.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherSearchFragment.SearchPresenter;
import cn.dorridor.engoo.models.Filter;

public final class FragmentTeacherSearchBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Only the toolbar, tab layout and pager are looked up by id, into binding slots 4 to 6. Slots 0
   * to 3 come from tagged views, which is why only those views have their tag cleared in the
   * constructor.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
      viewIdMap.put(R.id.toolbar, 4);
      viewIdMap.put(R.id.tab_teacher_list, 5);
      viewIdMap.put(R.id.pager_teacher_list, 6);
  }
  public final ImageView conditionButton;
  public final RelativeLayout root;
  public final ImageView filterButton;
  public final ViewPager pagerTeacherList;
  public final TabLayout tabTeacherList;
  public final TextView conditionText;
  public final Toolbar toolbar;
  // variables
  private Filter filter;
  private SearchPresenter presenter;
  // listeners
  private ConditionClickListener conditionClickListener;
  private FilterClickListener filterClickListener;
  private long dirtyFlags = -1;

  private FragmentTeacherSearchBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 1);
      // The 7 is the slot count (indexes 0 to 6), so each cast below must match the view type
      // stored at that index or it throws ClassCastException.
      Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap);
      this.root = (RelativeLayout) bindings[0];
          this.root.setTag(null);
      this.conditionButton = (ImageView) bindings[3];
          this.conditionButton.setTag(null);
      this.filterButton = (ImageView) bindings[2];
          this.filterButton.setTag(null);
      this.pagerTeacherList = (ViewPager) bindings[6];
      this.tabTeacherList = (TabLayout) bindings[5];
      this.conditionText = (TextView) bindings[1];
          this.conditionText.setTag(null);
      this.toolbar = (Toolbar) bindings[4];
      setRootTag(root);
      synchronized (this) {
          // 0x4 lies in both masks used in executeBindings(), so the first pass sets the text and both click
          // listeners: 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4.
          dirtyFlags = 0x4L;
      }
      requestRebind();
  }

  /**
   * Accepts only a root view tagged as this layout. Any other tag, null included, throws, so a
   * view inflated from a different layout cannot be bound.
   */
  public static FragmentTeacherSearchBinding bind(View view, DataBindingComponent bindingComponent) {
      if (!"layout/fragment_teacher_search_0".equals(view.getTag())) {
          throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      }
      return new FragmentTeacherSearchBinding(bindingComponent, view);
  }

  /**
   * Reports true while any dirty bit is still waiting for executeBindings() to clear it.
   */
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
   * Registers the filter under local field id 0, so the property changes it reports arrive at
   * onFieldChange() with that id. The bit is set under the lock because executeBindings() reads
   * and clears the flags in one synchronized block.
   */
  public void setFilter(Filter Filter) {
      updateRegistration(0, Filter);
      this.filter = Filter;
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(24);
      super.requestRebind();
  }
  /**
   * Unlike the filter, the presenter is not observed, so only calling this setter marks 0x2.
   */
  public void setPresenter(SearchPresenter Presenter) {
      this.presenter = Presenter;
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(29);
      super.requestRebind();
  }

  @Override
  protected void executeBindings() {
      // The flags are copied and cleared in one synchronized step, so a setter that runs during
      // this pass marks the next pass instead of being lost.
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
      }
        java.lang.String filterToSearchConditionString = null;
        int BooleanTextDefaultEmpty = 0;
        cn.dorridor.engoo.models.Filter filter = this.filter;
        SearchPresenter presenter = this.presenter;
        ConditionClickListener presenterOnConditionClickedListener = null;
        FilterClickListener presenterOpenFilterListener = null;
        java.lang.String conditionString = null;

        if ((dirtyFlags & 0x5L) != 0) {


                if (filter != null) {
                    // read filter.toSearchConditionString(root.context)
                    filterToSearchConditionString = filter.toSearchConditionString(getRoot().getContext());
                }


                // Set to 1 when the filter is null or returns a null string, and to 0 otherwise.
                // Example: with a null filter, filterToSearchConditionString stays null, so
                // BooleanTextDefaultEmpty is 1.
                BooleanTextDefaultEmpty = ((filterToSearchConditionString) == (null)) ? (1) : (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(BooleanTextDefaultEmpty != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // With a null presenter this block is skipped and both listener locals stay null, so the
        // setOnClickListener() calls below remove the buttons' click handlers.
        if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
                // read presenter::onConditionClicked
                if (this.conditionClickListener == null) {
                    presenterOnConditionClickedListener = new ConditionClickListener();
                    this.conditionClickListener = presenterOnConditionClickedListener;
                } else {
                    presenterOnConditionClickedListener = this.conditionClickListener;
                }
                presenterOnConditionClickedListener.listener = presenter;
                if (presenter == null) {
                    presenterOnConditionClickedListener = null;
                }
                // read presenter::openFilter
                if (this.filterClickListener == null) {
                    presenterOpenFilterListener = new FilterClickListener();
                    this.filterClickListener = presenterOpenFilterListener;
                } else {
                    presenterOpenFilterListener = this.filterClickListener;
                }
                presenterOpenFilterListener.listener = presenter;
                if (presenter == null) {
                    presenterOpenFilterListener = null;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // no search condition shows the no_condition text instead
                conditionString = (BooleanTextDefaultEmpty != 0) ? (conditionText.getResources().getString(R.string.no_condition)) : (filterToSearchConditionString);
        }
        // Example: after setPresenter() alone the flags are 0x2. Since 0x2 & 0x6 = 0x2, the
        // listeners are rebound, while 0x2 & 0x5 = 0 leaves the text untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.conditionButton.setOnClickListener(presenterOnConditionClickedListener);
            this.filterButton.setOnClickListener(presenterOpenFilterListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.conditionText, (java.lang.String) conditionString);
        }
  }
  // Listener Stub Implementations
  public static final class ConditionClickListener implements View.OnClickListener{
      /**
       * Assigned in executeBindings() before the stub is attached to a button. onClick() passes
       * the clicked view to the presenter's onConditionClicked().
       */
      SearchPresenter listener;
      @Override
      public final void onClick(View arg0) {
          listener.onConditionClicked(arg0);
      }
  }
  /**
   * Works like ConditionClickListener, but forwards the clicked view to openFilter().
   */
  public static final class FilterClickListener implements View.OnClickListener{
      SearchPresenter listener;
      @Override
      public final void onClick(View arg0) {
          listener.openFilter(arg0);
      }
  }
  /**
   * Only local field id 0, the registered filter, is handled; every other id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
        case 0 :
          return onFilterChanged(fieldId);
      }
      return false;
  }
  /**
   * Field id 0 sets 0x1, so the next pass rereads the condition text. Any other field id is not
   * handled and returns false.
   */
  private boolean onFilterChanged(int fieldId) {
      switch (fieldId) {
        case 0:
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
      }
      return false;
  }

  /**
   * Ids 24 and 29 match the ids that setFilter() and setPresenter() pass to
   * notifyPropertyChanged(). A value of the wrong type throws ClassCastException at the cast, and
   * an unknown id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      switch (variableId) {
        case 24 :
          setFilter((Filter) variable);
          return true;
        case 29 :
          setPresenter((SearchPresenter) variable);
          return true;
      }
      return false;
  }

  /**
   * Replaces the flags instead of adding to them. 0x4 alone lies in both masks, so every bound
   * view is updated again.
   */
  @Override
  public void invalidateAll() {
      synchronized (this) {
          dirtyFlags = 0x4L;
      }
      requestRebind();
  }
}
