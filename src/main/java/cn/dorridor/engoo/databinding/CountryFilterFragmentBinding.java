/*
 * Binds the country filter layout: it looks up a ConnectionView, an expandable country list and
 * two containers, and gives the connection view a retry click listener. The listener comes from a
 * CountryFilterPresenter set through setCountryFilter or setVariable. When it is clicked, it calls
 * CountryFilterFragment.retryLoading with the presenter's fragment. A presenter change sets bit
 * 0x1 and invalidateAll sets bit 0x2, and executeBindings acts on either of them.
 */
package cn.dorridor.engoo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.fragments.teacherfilter.CountryFilterFragment;
import cn.dorridor.engoo.views.ConnectionView;

public final class CountryFilterFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConnectionView connectionView;
    public final ExpandableListView countryList;
    /**
     * Created on the first bind that has a presenter, then kept and re-pointed at each new
     * presenter.
     */
    private CountryFilterFragmentBinding.RetryClickListener retryListener;
    private final FrameLayout rootLayout;
    private final LinearLayout filterContainer;
    private CountryFilterFragment.CountryFilterPresenter countryFilter;
    private long dirtyFlags = -1L;

    static {
        // Only the list is found by id, into slot 3; slots 0 to 2 come from layout tags.
        sViewsWithIds.put(R.id.list_countries, 3);
    }

    private CountryFilterFragmentBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        final Object[] views = ViewDataBinding.mapBindings(bindingComponent, view, 4, CountryFilterFragmentBinding.sIncludes, CountryFilterFragmentBinding.sViewsWithIds);
        this.connectionView = (ConnectionView) views[2];
        this.connectionView.setTag(null);
        this.countryList = (ExpandableListView) views[3];
        this.rootLayout = (FrameLayout) views[0];
        this.rootLayout.setTag(null);
        this.filterContainer = (LinearLayout) views[1];
        this.filterContainer.setTag(null);
        this.setRootTag(view);
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit, so the first pass already sets the connection view's
            // listener, to null if no presenter is set yet.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public static CountryFilterFragmentBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag is not this layout's, throwing a RuntimeException.
        if (!"layout/fragment_country_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CountryFilterFragmentBinding(bindingComponent, view);
    }

    public final void setCountryFilter(final CountryFilterFragment.CountryFilterPresenter countryFilter) {
        // The presenter is not registered as an observable, so only a new call to this setter
        // changes what the retry button uses.
        this.countryFilter = countryFilter;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        // 29 is the id that setVariable maps to this setter.
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered for observation, so field changes are always declined.
        return false;
    }

    @Override
    protected final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CountryFilterFragment.CountryFilterPresenter countryFilter = this.countryFilter;
        CountryFilterFragmentBinding.RetryClickListener retryClickListener = null;
        listenerSelection:
        {
            // Example: after setCountryFilter(p), the bits are 0x1, and 0x1 & 0x3 is nonzero, so
            // the shared listener now points at p. Passing null instead reaches the fallback below
            // and removes the listener.
            if ((dirtyFlags & 0x3L) != 0x0L && countryFilter != null) {
                // The listener instance is reused across rebinds.
                if (retryListener == null) {
                    retryClickListener = new CountryFilterFragmentBinding.RetryClickListener();
                    retryListener = retryClickListener;
                } else {
                    retryClickListener = retryListener;
                }
                retryClickListener.countryFilter = countryFilter;
                if (countryFilter == null) {
                    retryClickListener = null;
                }
                break listenerSelection;
            }
            retryClickListener = null;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // The listener is set only when a bit in 0x3 is set; otherwise the connection view
            // keeps its current one.
            this.connectionView.setOnRetryClickListener(retryClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        switch (variableId) {
            case 29:
                this.setCountryFilter((CountryFilterFragment.CountryFilterPresenter) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public static final class RetryClickListener implements View.OnClickListener {
        CountryFilterFragment.CountryFilterPresenter countryFilter;

        @Override
        public final void onClick(final View view) {
            // Reads the presenter at click time, so a click after the presenter is swapped goes to
            // the newest fragment.
            CountryFilterFragment.retryLoading(this.countryFilter.fragment);
        }
    }
}
