/*
 * onCreate seeds the selection from the arguments or from saved state. onResume loads the regions
 * until a load has succeeded. RegionAdapter draws each region as a group and its countries as
 * children from regions and selected. Every box click goes through setChecked, which changes
 * selected, redraws the list and rewrites the result. The adapter reports no groups while regions
 * is null, so the child methods are never reached before loading.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.CountryFilterFragmentBinding;
import cn.dorridor.engoo.databinding.ItemCountryBinding;
import cn.dorridor.engoo.databinding.RegionBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Country;
import cn.dorridor.engoo.models.Region;
import cn.dorridor.engoo.views.ConnectionView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.parceler.Parcels;

/**
 * The countries of a teacher filter, listed under their regions. A region's box checks or clears
 * all its countries and shows whether none, some or all are chosen. Every change is set as the
 * activity's result: RESULT_OK with the chosen countries under "countries".
 */
public class CountryFilterFragment extends BaseFragment {
    public static final String TAG = CountryFilterFragment.class.getSimpleName();

    private CountryFilterFragmentBinding binding;
    private RegionAdapter regionAdapter;
    /**
     * A set, so a country is chosen at most once, and membership follows Country's equals and
     * hashCode. Insertion order makes the result list keep the order of choice.
     */
    private final Set<Country> selected = new LinkedHashSet<>();
    /** Null until the regions have been loaded. */
    private List<Region> regions;

    public static CountryFilterFragment newInstance(List<Country> countries) {
        CountryFilterFragment fragment = new CountryFilterFragment();
        Bundle args = new Bundle();
        // The same key is used for the arguments, the saved state and the activity result.
        args.putParcelable("countries", Parcels.wrap(countries));
        fragment.setArguments(args);
        return fragment;
    }

    public static void retryLoading(CountryFilterFragment fragment) {
        fragment.loadRegions();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins, so choices made before recreation are not reset to the original
        // arguments.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        // Both the arguments and the saved state must hold a list under "countries"; newInstance
        // and onSaveInstanceState always write one.
        selected.addAll((Collection<Country>) Parcels.unwrap(state.getParcelable("countries")));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_country_filter, container, false);
        binding.setCountryFilter(new CountryFilterPresenter(this));
        regionAdapter = new RegionAdapter();
        binding.countryList.setAdapter(regionAdapter);
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // regions stays null after a failed load, so the next resume tries again. After a success,
        // resuming does not reload.
        if (regions == null) {
            loadRegions();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into a new ArrayList so Parceler wraps a plain list snapshot of the set.
        outState.putParcelable("countries", Parcels.wrap(new ArrayList<>(selected)));
    }

    private void loadRegions() {
        apiService.listRegion()
                .compose(bindToLifecycle())
                .doOnSubscribe(() -> binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
                .subscribe(response -> {
                    // Assigning regions before notifying makes getGroupCount report the real size
                    // on the redraw.
                    regions = response.data;
                    regionAdapter.notifyDataSetChanged();
                    binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
                }, error -> {
                    Log.e(TAG, error.getLocalizedMessage(), error);
                    binding.connectionView.setFailed(error);
                });
    }

    private void setChecked(List<Country> countries, boolean checked) {
        if (checked) {
            // Adding a country already chosen, or removing one not chosen, leaves the set
            // unchanged.
            selected.addAll(countries);
        } else {
            selected.removeAll(countries);
        }
        regionAdapter.notifyDataSetChanged();
        // The result is rewritten on each change, so leaving the screen returns the latest
        // selection. Until the first change, no result is set here.
        getActivity().setResult(Activity.RESULT_OK,
                new Intent().putExtra("countries", Parcels.wrap(new ArrayList<>(selected))));
    }

    public static final class CountryFilterPresenter {
        public final CountryFilterFragment fragment;

        CountryFilterPresenter(CountryFilterFragment fragment) {
            this.fragment = fragment;
        }
    }

    private final class RegionAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return regions == null ? 0 : regions.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return regions.get(groupPosition).data.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return regions.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return regions.get(groupPosition).data.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so the list does not track rows
            // across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            RegionBinding regionBinding = convertView != null ? DataBindingUtil.getBinding(convertView)
                    : DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_region, parent, false);
            Region region = regions.get(groupPosition);
            // Example: with 3 countries, 1 chosen gives the indeterminate state, 0 gives FALSE and
            // 3 gives TRUE. A region with no countries counts as all chosen and shows TRUE.
            int chosen = 0;
            for (Country country : region.data) {
                chosen += selected.contains(country) ? 1 : 0;
            }
            // A region with some of its countries chosen shows the third, indeterminate state.
            boolean all = chosen == region.data.size();
            regionBinding.checkRegion.setState(all ? Boolean.TRUE : chosen == 0 ? Boolean.FALSE : null);
            regionBinding.checkRegion.setText(region.nameCn);
            // all is captured at bind time. A click on a fully chosen region clears it; a click on
            // one with none or some chosen checks all of its countries. setChecked then redraws
            // the rows.
            regionBinding.checkRegion.setOnClickListener(view -> setChecked(region.data, !all));
            regionBinding.expandableIcon.setImageResource(
                    isExpanded ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
            return regionBinding.getRoot();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemCountryBinding countryBinding = convertView != null ? DataBindingUtil.getBinding(convertView)
                    : DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_country, parent, false);
            Country country = regions.get(groupPosition).data.get(childPosition);
            countryBinding.checkBox.setText(country.nameCn);
            countryBinding.checkBox.setChecked(selected.contains(country));
            countryBinding.checkBox.setOnClickListener(
                    view -> setChecked(Collections.singletonList(country), countryBinding.checkBox.isChecked()));
            return countryBinding.getRoot();
        }
    }
}
