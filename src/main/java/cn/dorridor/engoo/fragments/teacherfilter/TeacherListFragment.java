package cn.dorridor.engoo.fragments.teacherfilter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentTeacherListBinding;
import cn.dorridor.engoo.databinding.ListFooterBinding;
import cn.dorridor.engoo.databinding.TeacherSearchItemBinding;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.models.Teacher;
import cn.dorridor.engoo.models.TeacherType;
import cn.dorridor.engoo.network.PagedResponse;
import cn.dorridor.engoo.util.FilterRequests;
import cn.dorridor.engoo.views.ActionCallback;
import cn.dorridor.engoo.views.ConnectionView;
import cn.dorridor.engoo.views.DividerItemDecoration;
import cn.dorridor.engoo.views.ItemAdapter;
import cn.dorridor.engoo.views.LoadState;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class TeacherListFragment extends FilterFragment {
    private static final String TAG = TeacherListFragment.class.getSimpleName();

    private Subscription subscription;
    private FragmentTeacherListBinding binding;
    private TeacherAdapter teacherAdapter;
    ListFooterBinding footerBinding;
    private boolean needsReload;
    private List<TeacherType> teacherTypes;
    private boolean hasNext;

    public static TeacherListFragment newInstance() {
        return new TeacherListFragment();
    }

    private void loadTeachers() {
        this.subscription = Observable.zip(
                apiService.listConditionTeacher(
                        20,
                        0,
                        filter),
                apiService.listTeacherType(),
                PairCombiner.instance())
                .doOnSubscribe(() -> {
                    binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING);
                })
                .compose(bindToLifecycle())
                .subscribe(pair -> {
                    PagedResponse<Teacher> pagedResponse = pair.first;
                    appendTeachers(pagedResponse, 0);
                    PagedResponse<TeacherType> pagedResponseType = pair.second;
                    teacherTypes = pagedResponseType.data;
                    needsReload = false;
                }, e -> {
                    Log.w(TAG, e.getMessage(), e);
                    binding.connectionView.setFailed(e);
                    needsReload = false;
                }, () -> {
                    binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
                    footerBinding.setState(hasNext ? LoadState.HAS_MORE : LoadState.NO_MORE);
                });
    }

    private void loadMoreIfNeeded() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.teacherList.getLayoutManager();
        int footerCount = 1;
        int lastRowPosition = binding.teacherList.getAdapter().getItemCount() - 1 - footerCount;
        if (layoutManager.findLastVisibleItemPosition() >= lastRowPosition
                && hasNext
                && footerBinding.state != LoadState.ERROR) {
            loadPage(teacherAdapter.getDataCount());
        }
    }

    private void appendTeachers(PagedResponse<Teacher> response, int offset) {
        if (offset == 0) {
            teacherAdapter.clear();
            binding.teacherList.setVisibility(response.data.isEmpty() ? View.GONE : View.VISIBLE);
            binding.teacherNotFoundContainer.setVisibility(response.data.isEmpty() ? View.VISIBLE : View.GONE);
            if (getActivity() instanceof ActionCallback) {
                ((ActionCallback) getActivity()).onComplete();
            }
        }
        if (!response.data.isEmpty()) {
            teacherAdapter.addItems(response.data);
        }
        hasNext = response.info.hasNext;
    }

    static void retryPage(TeacherListFragment fragment, int offset) {
        fragment.loadPage(offset);
    }

    public static void refreshTeachers(TeacherListFragment fragment) {
        fragment.loadPage(0);
    }

    private void loadPage(int offset) {
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = apiService.listConditionTeacher(20, offset, filter)
                    .compose(bindToLifecycle())
                    .doOnSubscribe(() -> {
                        if (offset == 0) {
                            if (!binding.swipeRefreshLayout.isRefreshing()) {
                                binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING);
                            }
                        } else {
                            footerBinding.setState(LoadState.LOADING);
                        }
                    })
                    .subscribe(response -> appendTeachers(response, offset), e -> {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                        if (binding.swipeRefreshLayout.isRefreshing()) {
                            binding.swipeRefreshLayout.setRefreshing(false);
                            showToast(R.string.network_error, Toast.LENGTH_LONG);
                        } else if (teacherAdapter.getDataCount() <= 0) {
                            binding.connectionView.setFailed(e);
                        } else {
                            showToast(R.string.network_error, Toast.LENGTH_LONG);
                            footerBinding.setClickListener(RetryClickListener.create(this, offset));
                            footerBinding.setState(LoadState.ERROR);
                        }
                    }, () -> {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
                        if (!hasNext) {
                            binding.teacherList.post(NoMoreFooterRunnable.create(this));
                        }
                    });
        }
    }

    static void showNoMoreFooter(TeacherListFragment fragment) {
        fragment.footerBinding.setState(LoadState.NO_MORE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.needsReload) {
            loadTeachers();
        } else {
            loadMoreIfNeeded();
        }
    }

    @Override
    final int getFilterType() {
        return 1;
    }

    private final class ScrollLoadListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            loadMoreIfNeeded();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_list, container, false);
        binding.setPresenter(new RefreshListener());
        teacherAdapter = new TeacherAdapter();
        footerBinding = DataBindingUtil.inflate(inflater, R.layout.partial_list_footer, null, false);
        teacherAdapter.setFooterView(footerBinding.getRoot());
        binding.teacherList.addOnScrollListener(new ScrollLoadListener());
        binding.teacherList.setAdapter(teacherAdapter);
        binding.teacherList.addItemDecoration(new DividerItemDecoration(getContext()));
        needsReload = true;
        return binding.getRoot();
    }

    public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        /** The binding's retry on connectionView refreshes through this. */
        public final TeacherListFragment fragment = TeacherListFragment.this;

        @Override
        public void onRefresh() {
            TeacherListFragment.refreshTeachers(TeacherListFragment.this);
        }
    }

    @Override
    public final void onFilterChanged() {
        if (getView() == null) {
            return;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        teacherAdapter.clear();
        needsReload = true;
        if (isAdded()) {
            loadTeachers();
        }
    }

    @Override
    protected final void updateFilter(Filter filter) {
        FilterRequests.logFilterEvent("condition teachers", filter);
        super.updateFilter(filter);
    }

    @Override
    public final void onShown() {
        if (isAdded()) {
            binding.teacherList.scrollToPosition(0);
        }
    }

    @Override
    public final void onHidden() {
        if (isAdded()) {
            binding.teacherList.smoothScrollToPosition(0);
        }
    }

    final class TeacherAdapter extends ItemAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TeacherSearchItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.view_teacher_search_item,
                    parent,
                    false);
            final RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(binding.getRoot()) {};
            viewHolder.itemView.setTag(binding);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            Teacher teacher = (Teacher) item;
            TeacherSearchItemBinding binding = (TeacherSearchItemBinding) holder.itemView.getTag();
            teacher.setTeacherTypeMaster(teacherTypes);
            binding.setTeacher(teacher);
            binding.getRoot().setOnClickListener(TeacherClickListener.create(
                    teacher
            ));
        }

    }
}
