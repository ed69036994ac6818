package cn.dorridor.engoo.fragments.teacherfilter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.util.FilterStorage;
import cn.dorridor.engoo.views.ViewStateListener;

import org.parceler.Parcels;

/**
 * 教师搜索条件页。
 */
public abstract class FilterFragment extends BaseFragment implements ViewStateListener {

    protected Filter filter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            filter = Parcels.unwrap(savedInstanceState.getParcelable("filter"));
        } else {
            filter = FilterStorage.load(getContext(), getFilterType());
        }
    }

    abstract int getFilterType();

    public final Filter getFilter() {
        return this.filter;
    }

    protected void updateFilter(Filter filter) {
        if (!this.filter.equals(filter)) {
            this.filter = filter;
            FilterStorage.save(getContext(), getFilterType(), this.filter);
            onFilterChanged();
        }
    }

    abstract void onFilterChanged();

    protected final void notifyParentFilter(Filter filter) {
        Fragment parent = getParentFragment();
        if (parent instanceof FilterListener) {
            ((FilterListener) parent).onFilterSelected(this, filter);

        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifyParentFilter(this.filter);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("filter", Parcels.wrap(this.filter));
    }

    interface FilterListener {
        void onFilterSelected(FilterFragment fragment, Filter filter);
    }
}
