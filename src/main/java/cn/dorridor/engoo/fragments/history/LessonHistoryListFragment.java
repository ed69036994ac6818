/*
 * Shows the paged lesson history list with pull-to-refresh and loading more on scroll. The first
 * page is fetched together with the materials list, which every card then receives. Later pages
 * use the adapter count as offset, 20 items per request. The subscription field lets only one
 * loadPage request run at a time, and hasMore plus the footer state decide whether scrolling asks
 * for more. Item clicks go to the host's OnBookSelectedListener.
 */
package cn.dorridor.engoo.fragments.history;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentLessonHistoryListBinding;
import cn.dorridor.engoo.databinding.LessonCardBinding;
import cn.dorridor.engoo.databinding.ListFooterBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Material;
import cn.dorridor.engoo.network.PagedResponse;
import cn.dorridor.engoo.views.ConnectionView;
import cn.dorridor.engoo.views.LoadState;

import java.util.List;

public class LessonHistoryListFragment extends BaseFragment {
  public static final String TAG = LessonHistoryListFragment.class.getSimpleName();

  public static LessonHistoryListFragment newInstance() {
    LessonHistoryListFragment fragment = new LessonHistoryListFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  private FragmentLessonHistoryListBinding binding;
  private ListFooterBinding footerBinding;

  private LessonAdapter adapter;

  private boolean hasMore;
  private boolean needsRefresh;

  /**
   * Offset 0 replaces the adapter contents and any other offset appends, so offset 20 adds the
   * second page after the first 20 books. hasMore follows the response's hasNext.
   */
  private void appendPage(PagedResponse<Book> response, int offset) {
    if (offset == 0) {
      adapter.clear();
    }

    adapter.addAll(response.data);

    hasMore = response.info.hasNext;
  }

  /**
   * loadPage starts a request only while this is null or its isUnsubscribed() returns true. This keeps page
   * requests from overlapping.
   */
  private rx.Subscription subscription;

  private List<Material> materials;

  private void loadFirstPage() {
    // Unlike loadPage, this assigns the subscription without checking it. zip emits once, after
    // both the materials and the first 20 history items have arrived.
    subscription = rx.Observable.zip(
        apiService.listMaterials(),
        apiService.listHistory(20, 0),
        (materialsResponse, historyResponse) -> android.support.v4.util.Pair.create(materialsResponse, historyResponse))
        .doOnSubscribe(() -> binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
        .compose(bindToLifecycle()).subscribe(pair -> {
          // Materials are stored before the page is added, so getView can attach them to each book
          // as cards are drawn.
          materials = pair.first.data;
          appendPage(pair.second, 0);
          needsRefresh = false;
        }, e -> {
          Log.e(TAG, e.getLocalizedMessage(), e);
          binding.connectionView.setFailed(e);
          binding.swipeRefresh.setRefreshing(false);
          // The flag is cleared on failure as well, so onResume() does not retry a failed first load by
          // itself.
          needsRefresh = false;
        }, () -> {
          binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
          // A pull made while this load ran was skipped by loadPage, so its indicator stops here.
          binding.swipeRefresh.setRefreshing(false);
          footerBinding.setState(hasMore ? LoadState.IDLE : LoadState.END);
        });
  }

  private void loadPage(final int offset) {
    if (subscription == null || subscription.isUnsubscribed()) {
      subscription = apiService.listHistory(20, offset).compose(bindToLifecycle())
          .doOnSubscribe(() -> {
            // Only later pages show the footer spinner, because offset 0 comes from
            // pull-to-refresh, which has its own indicator.
            if (offset != 0) footerBinding.setState(LoadState.LOADING);
          })
          .subscribe(response -> appendPage(response, offset),
              e -> {
                Log.e(TAG, e.getLocalizedMessage(), e);
                // A failed refresh just stops the indicator and shows a toast. A failed later page
                // sets the footer to FAILED with a click that retries the same offset, and that
                // state also stops onScroll from requesting pages.
                if (binding.swipeRefresh.isRefreshing()) {
                  binding.swipeRefresh.setRefreshing(false);
                  showToast(R.string.network_error, Toast.LENGTH_LONG);
                } else {
                  showToast(R.string.network_error, Toast.LENGTH_LONG);
                  footerBinding.setClickListener(v -> loadPage(offset));
                  footerBinding.setState(LoadState.FAILED);
                }
              }, () -> {
                // Completion stops any refresh indicator and sets the footer to END once hasNext
                // was false.
                binding.swipeRefresh.setRefreshing(false);
                footerBinding.setState(hasMore ? LoadState.IDLE : LoadState.END);
              });
    }
  }

  /**
   * needsRefresh is set when the view is created, so the first onResume() after that loads page one.
   */
  @Override public final void onResume() {
    super.onResume();
    if (needsRefresh) {
      loadFirstPage();
    }
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lesson_history_list, container, false);

    binding.setHandler(new ListScrollHandler());
    // The empty header shifts every item position by one, which onItemClick undoes by subtracting
    // the header count.
    FrameLayout header = new FrameLayout(getContext());
    header.setClickable(false);
    binding.lessonList.addHeaderView(header);
    adapter = new LessonAdapter(getContext());
    footerBinding = DataBindingUtil.inflate(inflater, R.layout.partial_list_footer, null, false);
    binding.lessonList.setEmptyView(binding.noLessonContainer);
    binding.lessonList.addFooterView(footerBinding.getRoot());
    binding.lessonList.setAdapter(adapter);
    // Makes the next onResume load the first page, including after the view is recreated.
    needsRefresh = true;

    return binding.getRoot();
  }

  /**
   * Cleared in onDetach, which is why onItemClick checks it for null.
   */
  private OnBookSelectedListener listener;

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OnBookSelectedListener) {
      listener = (OnBookSelectedListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override public final void onDetach() {
    super.onDetach();
    listener = null;
  }

  public static void refresh(LessonHistoryListFragment fragment) {
    fragment.loadFirstPage();
  }

  public interface OnBookSelectedListener {
    void onBookSelected(Book book);
  }

  public final class ListScrollHandler implements SwipeRefreshLayout.OnRefreshListener,
      AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /** Read by the binding's retry and home click listeners. */
    public final LessonHistoryListFragment outer = LessonHistoryListFragment.this;

    /**
     * Loads offset 0, so appendPage clears the adapter while the stored materials stay as they
     * are.
     */
    @Override public void onRefresh() {
      loadPage(0);
    }

    @Override public void onItemClick(final AdapterView<?> parent, final View view,
                                      final int position, final long id) {
      if (listener != null) {
        // With one header, position 3 maps to index 2. The header gives -1 and the footer gives an
        // index equal to the count, and both are rejected by the range check.
        int selectedIndex = position - binding.lessonList.getHeaderViewsCount();
        if (selectedIndex >= 0 && selectedIndex < adapter.getCount()) {
          listener.onBookSelected(adapter.getItem(selectedIndex));
        }
      }
    }

    @Override public void onScrollStateChanged(final AbsListView view, final int scrollState) { }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {
      // For example, with 1 header, 20 items and 1 footer, totalItemCount is 22. With 10 visible
      // rows starting at 11, the sum 21 reaches 21, so loadPage(20) runs. The gate in loadPage
      // drops repeats while that request is open.
      if (firstVisibleItem + visibleItemCount >= totalItemCount - 1 && hasMore
          && footerBinding.state != LoadState.FAILED) {
        loadPage(adapter.getCount());
      }
    }
  }

  /**
   * Reuses recycled rows by keeping each row's card binding in its view tag.
   */
  private final class LessonAdapter extends ArrayAdapter<Book> {
    LayoutInflater inflater;

    LessonAdapter(Context context) {
      super(context, 0);
      inflater = LayoutInflater.from(context);
    }

    @Override public View getView(final int position, final View convertView,
                                  final ViewGroup parent) {
      LessonCardBinding cardBinding;
      View view;
      if (convertView == null) {
        cardBinding = DataBindingUtil.inflate(inflater, R.layout.item_lesson_card, parent, false);
        view = cardBinding.getRoot();
        view.setTag(cardBinding);
      } else {
        view = convertView;
        cardBinding = (LessonCardBinding) view.getTag();
      }
      Book book = getItem(position);
      // Materials stay null until the first-page zip succeeds, and until then cards are bound
      // without them.
      if (book != null && materials != null) {
        book.setMaterials(materials);
      }
      cardBinding.setBook(getItem(position));
      return view;
    }
  }
}
