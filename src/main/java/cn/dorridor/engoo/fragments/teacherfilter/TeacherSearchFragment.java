package cn.dorridor.engoo.fragments.teacherfilter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.TeacherFilterActivity;
import cn.dorridor.engoo.databinding.FragmentTeacherSearchBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.AlertDialogFragment;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.views.ViewStateListener;

import org.parceler.Parcels;

/**
 * 教师检索标签页。
 */
public final class TeacherSearchFragment extends BaseFragment
        implements FilterFragment.FilterListener, ViewStateListener {

    private FragmentTeacherSearchBinding binding;

    public static TeacherSearchFragment newInstance() {
        TeacherSearchFragment fragment = new TeacherSearchFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_search, container, false);
        binding.setPresenter(new SearchPresenter());
        binding.pagerTeacherList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TeacherSearchFragment.this.applyFilter(TeacherSearchFragment.currentFilter(TeacherSearchFragment.this));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.pagerTeacherList.setAdapter(new SearchPagerAdapter(getChildFragmentManager()));
        binding.tabTeacherList.setupWithViewPager(binding.pagerTeacherList);
        for (SearchTab tab : SearchTab.values()) {
            binding.tabTeacherList.getTabAt(tab.ordinal()).setText(tab.titleRes);
        }

        return binding.getRoot();
    }

    public static Filter currentFilter(TeacherSearchFragment fragment) {
        return ((FilterFragment) fragment.binding.pagerTeacherList.getAdapter()
                .instantiateItem(fragment.binding.pagerTeacherList, fragment.binding.pagerTeacherList.getCurrentItem()))
                .getFilter();
    }

    public static void showDialogOnce(TeacherSearchFragment fragment, DialogFragment dialog) {
        fragment.showDialogOnce(dialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
            Filter filter = Parcels.unwrap(data.getParcelableExtra("filter"));
            FilterFragment fragment = (FilterFragment) binding.pagerTeacherList.getAdapter()
                    .instantiateItem(binding.pagerTeacherList, binding.pagerTeacherList.getCurrentItem());
            fragment.updateFilter(filter);
            applyFilter(filter);
        }
    }

    @Override
    public void onFilterSelected(FilterFragment fragment, Filter filter) {
        if (binding.pagerTeacherList.getAdapter()
                .instantiateItem(binding.pagerTeacherList, binding.pagerTeacherList.getCurrentItem()) == fragment) {
            applyFilter(filter);
        }
    }

    @Override
    public void onShown() {
        if (isAdded()) {
            for (int i = 0; i < binding.pagerTeacherList.getAdapter().getCount(); ++i) {
                ViewStateListener fragment = ((ViewStateListener) binding.pagerTeacherList.getAdapter().instantiateItem(binding.pagerTeacherList, i));
                fragment.onShown();
            }
        }
    }

    @Override
    public void onHidden() {
        if (isAdded()) {
            for (int i = 0; i < binding.pagerTeacherList.getAdapter().getCount(); ++i) {
                ViewStateListener fragment = ((ViewStateListener) binding.pagerTeacherList.getAdapter().instantiateItem(binding.pagerTeacherList, i));
                fragment.onHidden();
            }
        }
    }

    private void applyFilter(Filter filter) {
        binding.setFilter(filter);
    }

    public final class SearchPresenter {

        /**
         * The filter button: the current tab's filter is edited on its own screen, which answers
         * request 4097 with the new filter.
         */
        public void openFilter(View view) {
            TeacherFilterActivity.start(TeacherSearchFragment.this, currentFilter(TeacherSearchFragment.this));
        }

        /**
         * The condition button: the whole condition text, which the toolbar may cut short.
         */
        public void onConditionClicked(View view) {
            showDialogOnce(TeacherSearchFragment.this, AlertDialogFragment.newInstance(
                    binding.conditionText.getText().toString(), getString(android.R.string.ok)));
        }
    }

    private static final class SearchPagerAdapter extends FragmentPagerAdapter {

        SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            SearchTab tab = SearchTab.values()[position];
            switch (tab) {
                case FROM_TIME:
                    fragment = TimeListFragment.newInstance();
                    break;
                case FROM_TEACHER:
                    fragment = TeacherListFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return SearchTab.values().length;
        }

    }

    public enum SearchTab {
        FROM_TIME(R.string.search_from_time),
        FROM_TEACHER(R.string.search_from_teacher);

        final int titleRes;

        SearchTab(int titleRes) {
            this.titleRes = titleRes;
        }
    }
}
