/*
 * Lists the teachers free in the chosen time range page by page, one row per free lesson, with a
 * start header on the first row of each start. A page of LIMIT rows is requested from
 * listVacantTeacher at an offset equal to the rows already held. appendSlots flattens the grouped
 * response into Slots and records hasNext; after each page is laid out, onPagePosted updates the
 * footer and asks for the next page if the end is visible. Scrolling, resuming and filter changes
 * go through loadMoreIfNeeded or reload, only one request runs at a time, and loaded, hasNext,
 * lastStart and the footer state are the paging state they share.
 */
package cn.dorridor.engoo.fragments.teacherfilter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.BookingActivity;
import cn.dorridor.engoo.activities.TeacherDetailActivity;
import cn.dorridor.engoo.databinding.FragmentTeacherListGroupByLessonBinding;
import cn.dorridor.engoo.databinding.LessonTimeCategoryBinding;
import cn.dorridor.engoo.databinding.ListFooterBinding;
import cn.dorridor.engoo.databinding.TeacherItemBinding;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.models.Teacher;
import cn.dorridor.engoo.network.GroupedResponse;
import cn.dorridor.engoo.views.ConnectionView;
import cn.dorridor.engoo.views.DividerItemDecoration;
import cn.dorridor.engoo.views.ItemAdapter;
import cn.dorridor.engoo.views.LoadState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Search by time: the teachers free in the slot chosen with the spinners, one row per free lesson,
 * grouped under the lesson's start. The layout's binding knows this screen as
 * TeacherListGroupByLessonFragment.
 */
public class TimeListFragment extends FilterFragment {
    private static final String TAG = TimeListFragment.class.getSimpleName();
    private static final int LIMIT = 20;

    private FragmentTeacherListGroupByLessonBinding binding;
    private ListFooterBinding footerBinding;
    private SlotAdapter slotAdapter;
    /**
     * The request in flight, if any; loadPage starts no other while this is still subscribed.
     */
    private Subscription subscription;
    /**
     * From the last page's response; loadMoreIfNeeded asks for more only while this is true.
     */
    private boolean hasNext;
    /** True once the first page of the current filter is shown. */
    private boolean loaded;
    /** Start of the last row loaded; a page that goes on with the same start adds no new header. */
    private Date lastStart;

    public static TimeListFragment newInstance() {
        return new TimeListFragment();
    }

    @Override
    final int getFilterType() {
        return 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_list_group_by_lesson, container, false);
        binding.setPresenter(new Handler());
        slotAdapter = new SlotAdapter();
        // Inflated without a parent; ItemAdapter gives it full-width layout params when it first
        // becomes a row.
        footerBinding = DataBindingUtil.inflate(inflater, R.layout.partial_list_footer, null, false);
        slotAdapter.setFooterView(footerBinding.getRoot());
        binding.teacherList.setAdapter(slotAdapter);
        binding.teacherList.addItemDecoration(new DividerItemDecoration(getContext()));
        // Each scroll checks whether the last data row is visible and the next page is due.
        binding.teacherList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadMoreIfNeeded();
            }
        });
        // A stored slot that has passed moves on to the next half hour.
        filter.updateDatetime();
        binding.datetimeSpinners.setSelectedRange(filter.getDatetimeStart(), filter.getDatetimeEnd());
        binding.datetimeSpinners.setSelectDatetimeListener(this::onDatetimeSelected);
        binding.favoriteCheckBox.setChecked(filter.isFavorite());
        binding.favoriteCheckBox.setOnCheckedChangeListener(FavoriteCheckedListener.create(this));
        // A new view has no rows yet, so the next resume loads the first page.
        loaded = false;
        return binding.getRoot();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posting waits for the list's pending layout, so the visible positions read afterwards
        // are current.
        binding.teacherList.post(ListPostedRunnable.create(this));
    }

    /** After layout: the first page when none is shown, else the next one if the end is in sight. */
    static void onListPosted(TimeListFragment fragment) {
        if (!fragment.loaded) {
            // A filter change while not resumed only cleared loaded, so that first page is fetched
            // here.
            reload(fragment);
        } else {
            fragment.loadMoreIfNeeded();
        }
    }

    /** After a page has been laid out: the footer shows whether more follow. */
    static void onPagePosted(TimeListFragment fragment) {
        // If the last row is still visible the next page is requested at once, so on a tall screen
        // loading goes on until the list fills or hasNext is false.
        fragment.footerBinding.setState(fragment.hasNext ? LoadState.HAS_MORE : LoadState.NO_MORE);
        fragment.loadMoreIfNeeded();
    }

    /** Refresh and the connection view's retry: the first page again. */
    public static void reload(TimeListFragment fragment) {
        // Cancelling the running request clears loadPage's guard, so the first page starts even
        // while a later page was loading.
        if (fragment.subscription != null) {
            fragment.subscription.unsubscribe();
        }
        fragment.loadPage(0);
    }

    /** The footer's retry after a later page failed. */
    static void retryPage(TimeListFragment fragment, int offset) {
        // Nothing is cancelled first, so loadPage drops the retry while another request is still
        // running.
        fragment.loadPage(offset);
    }

    static void onFavoriteChecked(TimeListFragment fragment, boolean checked) {
        // Changes a copy and hands it to updateFilter rather than editing the current filter in
        // place; the fragment's filter is then passed to notifyParentFilter.
        Filter filter = new Filter(fragment.filter);
        filter.setFavorite(checked);
        fragment.updateFilter(filter);
        fragment.notifyParentFilter(fragment.filter);
    }

    private void onDatetimeSelected(Date start, Date end) {
        Filter filter = new Filter(this.filter);
        filter.setDatetimeStart(start);
        filter.setDatetimeEnd(end);
        updateFilter(filter);
    }

    @Override
    final void onFilterChanged() {
        // Cleared even when not resumed, so onResume, through onListPosted, reloads with the new
        // filter.
        loaded = false;
        if (isResumed()) {
            reload(this);
        }
    }

    private void loadMoreIfNeeded() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.teacherList.getLayoutManager();
        // getItemCount includes the footer, so one is taken for the last index and one for the
        // footer: 20 slots give 21 items and position 19, the last data row.
        int lastRowPosition = slotAdapter.getItemCount() - 1 - 1;
        // Nothing loads before the first page is in, after the last page, or while the footer
        // shows an error, which leaves retrying to the footer.
        if (loaded && hasNext && footerBinding.state != LoadState.ERROR
                && layoutManager.findLastVisibleItemPosition() >= lastRowPosition) {
            // The offset is the number of slots already held, e.g. 20 after one full page.
            loadPage(slotAdapter.getDataCount());
        }
    }

    private void loadPage(int offset) {
        // An Rx subscription reports itself unsubscribed once it has completed or failed, so this
        // blocks only while a request is in flight.
        if (subscription != null && !subscription.isUnsubscribed()) {
            return;
        }
        subscription = apiService.listVacantTeacher(LIMIT, offset, filter)
                .compose(bindToLifecycle())
                .doOnSubscribe(() -> {
                    // Later pages show progress in the footer; the first page uses the connection
                    // view unless the pull-to-refresh spinner is already showing.
                    if (offset > 0) {
                        footerBinding.setState(LoadState.LOADING);
                    } else if (!binding.swipeRefreshLayout.isRefreshing()) {
                        binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING);
                    }
                })
                .subscribe(response -> appendSlots(response, offset), e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    // A pull-to-refresh stops its spinner and shows a toast while the old rows
                    // stay; a failed first page shows the connection view's failure; a failed
                    // later page shows a toast and turns the footer into a retry for the same
                    // offset.
                    if (binding.swipeRefreshLayout.isRefreshing()) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        showToast(R.string.network_error, Toast.LENGTH_LONG);
                    } else if (offset == 0) {
                        binding.connectionView.setFailed(e);
                    } else {
                        showToast(R.string.network_error, Toast.LENGTH_LONG);
                        footerBinding.setClickListener(PageClickListener.create(this, offset));
                        footerBinding.setState(LoadState.ERROR);
                    }
                }, () -> {
                    // Both loading indicators are cleared, and the footer update waits until the
                    // new rows are laid out.
                    binding.swipeRefreshLayout.setRefreshing(false);
                    binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
                    binding.teacherList.post(PagePostedRunnable.create(this));
                });
    }

    private void appendSlots(GroupedResponse<Date, List<Teacher>> response, int offset) {
        // The first page replaces everything: old rows go, header tracking restarts, and loaded
        // lets paging continue.
        if (offset == 0) {
            slotAdapter.clear();
            lastStart = null;
            loaded = true;
        }
        List<Slot> slots = new ArrayList<>();
        for (Map.Entry<Date, List<Teacher>> group : response.data.entrySet()) {
            for (Teacher teacher : group.getValue()) {
                // A row gets a header only when its start differs from the previous row's.
                // Example: groups 10:00 [A, B] and 10:30 [C] put headers on A and C; a page
                // opening with 10:30 after one ending in 10:30 adds none. An empty group adds no
                // row and keeps lastStart.
                slots.add(new Slot(group.getKey(), teacher, !group.getKey().equals(lastStart)));
                lastStart = group.getKey();
            }
        }
        slotAdapter.addItems(slots);
        hasNext = response.info.hasNext;
        // Checked after appending, so an empty later page keeps a filled list visible and only an
        // empty first page shows the empty view.
        boolean empty = slotAdapter.getDataCount() == 0;
        binding.swipeRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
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
            // Scrolls smoothly to the top, where onShown jumps; both skip the scroll when the
            // fragment is not added.
            binding.teacherList.smoothScrollToPosition(0);
        }
    }

    public final class Handler implements SwipeRefreshLayout.OnRefreshListener {
        public final TimeListFragment fragment = TimeListFragment.this;

        @Override
        public void onRefresh() {
            // The pull-to-refresh gesture reloads the first page.
            TimeListFragment.reload(fragment);
        }
    }

    /** One free lesson: its start, its teacher (with the lesson's id), and whether a header opens it. */
    private static final class Slot {
        final Date start;
        final Teacher teacher;
        /**
         * True when this row's start differs from the previous row's, so its holder shows the
         * header.
         */
        final boolean first;

        Slot(Date start, Teacher teacher, boolean first) {
            this.start = start;
            this.teacher = teacher;
            this.first = first;
        }
    }

    private static final class SlotHolder extends RecyclerView.ViewHolder {
        final LessonTimeCategoryBinding header;
        final TeacherItemBinding item;

        SlotHolder(LinearLayout row, LessonTimeCategoryBinding header, TeacherItemBinding item) {
            super(row);
            this.header = header;
            this.item = item;
        }
    }

    /** Each row is a start header, shown on the first row of its start, above the teacher's row. */
    final class SlotAdapter extends ItemAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Every row is a full-width vertical LinearLayout with the header above the teacher
            // item; the header is only hidden, never removed.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LessonTimeCategoryBinding header = DataBindingUtil.inflate(inflater, R.layout.item_lesson_time_category, row, false);
            TeacherItemBinding item = DataBindingUtil.inflate(inflater, R.layout.view_teacher_item, row, false);
            row.addView(header.getRoot());
            row.addView(item.getRoot());
            return new SlotHolder(row, header, item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
            Slot slot = (Slot) item;
            SlotHolder slotHolder = (SlotHolder) holder;
            // Set on every bind, since a recycled row may carry the previous slot's header
            // visibility.
            slotHolder.header.getRoot().setVisibility(slot.first ? View.VISIBLE : View.GONE);
            // The text is set even when the header is hidden: the date format, a space, then the
            // time format, applied to the slot's start.
            slotHolder.header.lessonTimeCategoryText.setText(DateFormat.format(
                    getString(R.string.filter_date_format) + " " + getString(R.string.filter_time_format), slot.start));
            slotHolder.item.setTeacher(slot.teacher);
            // Applies the teacher's data in this bind pass rather than on a later frame.
            slotHolder.item.executePendingBindings();
            // The row opens the teacher's detail; the book button starts booking with the lesson
            // id carried on the slot's teacher.
            slotHolder.item.getRoot().setOnClickListener(
                    view -> TeacherDetailActivity.start(view.getContext(), slot.teacher));
            slotHolder.item.bookButton.setOnClickListener(
                    view -> BookingActivity.start(view.getContext(), slot.teacher.getLessonId()));
        }
    }
}
