/*
 * loadFirstPage zips three API calls (member, first book page, materials) through
 * MemberBookingFunc into one IncomingLessons, clears the adapter and feeds the books to
 * appendPage. Later pages come from loadPage, which starts when the footer is bound while more
 * pages remain, and feeds appendPage too. appendPage attaches the stored materials to each book
 * and updates count, hasMore, the footer state and the empty view. The adapter reads member, count
 * and hasMore when it binds, so they must be set before notifyDataSetChanged.
 */
package cn.dorridor.engoo.fragments.booking;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.IncomingLessonDetailActivity;
import cn.dorridor.engoo.databinding.IncomingLessonListBinding;
import cn.dorridor.engoo.databinding.LessonCardBinding;
import cn.dorridor.engoo.databinding.ListFooterBinding;
import cn.dorridor.engoo.databinding.PartialBookingLessonListHeaderBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Material;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.network.PagedResponse;
import cn.dorridor.engoo.views.ConnectionView;
import cn.dorridor.engoo.views.LoadState;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the member's incoming lessons under a header with their count, 20 a page. The list is
 * loaded again on every resume, by pulling it, or by the connection view's retry; a tapped lesson
 * opens its detail.
 */
public class IncomingLessonListFragment extends BaseFragment {
  public static final String TAG = IncomingLessonListFragment.class.getSimpleName();
  /**
   * Page size for both the first page and every later page; offsets advance by the number of books
   * already held.
   */
  private static final int LIMIT = 20;
  /**
   * Adapter positions: 0 is the header, 1 to n are the n books, and n + 1 is the footer.
   */
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_BOOK = 1;
  private static final int TYPE_FOOTER = 2;

  private IncomingLessonListBinding binding;
  private ListFooterBinding footerBinding;
  private final BookAdapter adapter = new BookAdapter();
  /**
   * Only the first-page load is kept, so a new refresh can cancel one still running.
   */
  private rx.Subscription subscription;
  private Member member;
  private List<Material> materials;
  /**
   * Shown in the header: the server's total when given, otherwise the number of books loaded so
   * far.
   */
  private int count;
  private boolean hasMore;

  /**
   * What the "book a lesson" button of the empty list asks of the host (e.g. to show the teacher
   * search). Hosts without it leave the button inert.
   */
  public interface Presenter {
    void onAction();
  }

  /**
   * One load: the member (for the talk tool on the cards), the first page of books and the
   * materials that name their lesson style.
   */
  static final class IncomingLessons {
    final Member member;
    final PagedResponse<Book> books;
    final List<Material> materials;

    IncomingLessons(Member member, PagedResponse<Book> books, List<Material> materials) {
      this.member = member;
      this.books = books;
      this.materials = materials;
    }
  }

  public static IncomingLessonListFragment newInstance() {
    IncomingLessonListFragment fragment = new IncomingLessonListFragment();
    fragment.setArguments(new Bundle());
    return fragment;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_incoming_lesson_list, container, false);
    binding.setPresenter(new IncomingLessonListHandler());
    binding.toolbar.setTitle(R.string.tab_home);
    binding.bookList.setLayoutManager(new LinearLayoutManager(getContext()));
    // The footer is inflated once and reused as the footer row, because the loads change its state
    // directly through this binding.
    footerBinding = DataBindingUtil.inflate(inflater, R.layout.partial_list_footer, binding.bookList, false);
    binding.bookList.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Posted, so the refresh indicator shows on a laid-out view.
    binding.refreshLayout.post(BookingRunnable.create(this));
  }

  static void runPendingAction(IncomingLessonListFragment fragment) {
    fragment.loadFirstPage();
  }

  public static void refresh(IncomingLessonListFragment fragment) {
    fragment.loadFirstPage();
  }

  static void onRetryClicked(IncomingLessonListFragment fragment, int offset) {
    fragment.loadPage(offset);
  }

  public static Presenter getPresenter(IncomingLessonListFragment fragment) {
    // Returns null when the host activity does not implement Presenter, so callers must check for
    // null.
    return fragment.getActivity() instanceof Presenter ? (Presenter) fragment.getActivity() : null;
  }

  static IncomingLessons combineResponses(Member member, PagedResponse books, PagedResponse materials) {
    // Only the data list of the materials response is kept; its paging info is dropped.
    return new IncomingLessons(member, (PagedResponse<Book>) books, (List<Material>) materials.data);
  }

  private void loadFirstPage() {
    // Cancelling the previous load keeps two first-page loads from both clearing and appending,
    // which would duplicate books.
    if (subscription != null) {
      subscription.unsubscribe();
    }
    // zip emits only when all three calls succeed. If any one fails, the chain takes the doOnError
    // path and the list is left as it was.
    subscription = ((rx.Observable<IncomingLessons>) rx.Observable.zip(
        apiService.getMembersMe(),
        apiService.listBook(LIMIT, 0),
        apiService.listMaterials(), MemberBookingFunc.getInstance()))
        .compose(bindToLifecycle())
        .doOnSubscribe(() -> binding.refreshLayout.setRefreshing(true))
        .doOnNext(lessons -> {
          binding.refreshLayout.setRefreshing(false);
          binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
          member = lessons.member;
          materials = lessons.materials;
          // appendPage only adds, so a reload must clear first. materials is assigned just above
          // because appendPage gives it to each book.
          adapter.books.clear();
          appendPage(lessons.books);
        })
        .doOnError(e -> {
          binding.refreshLayout.setRefreshing(false);
          binding.connectionView.setRetryEnabled(true);
          binding.connectionView.setFailed(e);
        })
        .subscribe(NoOpAction.getInstance(), LogErrorAction.getInstance());
  }

  /**
   * offset is the number of books already shown; a failed page is retried from the footer.
   */
  private void loadPage(int offset) {
    apiService.listBook(LIMIT, offset)
        .compose(bindToLifecycle())
        .doOnSubscribe(() -> footerBinding.setState(LoadState.LOADING))
        .doOnNext(this::appendPage)
        .doOnError(e -> {
          // The retry listener keeps the same offset, so a retry asks again for the page that
          // failed.
          footerBinding.setClickListener(RetryClickListener.create(this, offset));
          footerBinding.setState(LoadState.FAILED);
        })
        .subscribe(NoOpAction.getInstance(), LogErrorAction.getInstance());
  }

  private void appendPage(PagedResponse<Book> page) {
    for (Book book : page.data) {
      book.setMaterials(materials);
    }
    adapter.books.addAll(page.data);
    // Example: totalCount null with 25 books loaded gives a count of 25.
    count = page.info.totalCount != null ? page.info.totalCount : adapter.books.size();
    hasMore = page.info.hasNext;
    // IDLE lets the next bind of the footer fetch another page; END stops paging.
    footerBinding.setState(hasMore ? LoadState.IDLE : LoadState.END);
    // The empty-state container is shown only when no book has been loaded.
    binding.bookNotFoundContainer.setVisibility(adapter.books.isEmpty() ? View.VISIBLE : View.GONE);
    adapter.notifyDataSetChanged();
  }

  public final class IncomingLessonListHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final IncomingLessonListFragment fragment = IncomingLessonListFragment.this;

    @Override
    public void onRefresh() {
      loadFirstPage();
    }
  }

  static final class BindingHolder extends RecyclerView.ViewHolder {
    final ViewDataBinding binding;

    BindingHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * The count header, one card per book, then the page footer.
   */
  private final class BookAdapter extends RecyclerView.Adapter<BindingHolder> {
    final List<Book> books = new ArrayList<>();

    @Override
    public int getItemCount() {
      // Header and footer are always present, so an empty list still has 2 items.
      return books.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
      // Example with 3 books: position 0 is the header, positions 1 to 3 are books and position 4
      // is the footer.
      return position == 0 ? TYPE_HEADER : position > books.size() ? TYPE_FOOTER : TYPE_BOOK;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      if (viewType == TYPE_FOOTER) {
        return new BindingHolder(footerBinding);
      }
      return new BindingHolder(DataBindingUtil.inflate(inflater, viewType == TYPE_HEADER
          ? R.layout.partial_booking_lesson_list_header : R.layout.item_lesson_card, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
      if (holder.binding instanceof PartialBookingLessonListHeaderBinding) {
        ((PartialBookingLessonListHeaderBinding) holder.binding).setIncomingLessonCount(count);
      } else if (holder.binding instanceof LessonCardBinding) {
        // Minus one because the header takes position 0.
        Book book = books.get(position - 1);
        ((LessonCardBinding) holder.binding).setBook(book);
        ((LessonCardBinding) holder.binding).setMember(member);
        // The lambda captures this row's book, so each card opens its own lesson.
        holder.itemView.setOnClickListener(v -> IncomingLessonDetailActivity.start(v.getContext(), book));
      } else if (hasMore && footerBinding.state == LoadState.IDLE) {
        loadPage(books.size());
      }
      // Applies the new values now rather than on the next frame, so the row is not measured with
      // stale data.
      holder.binding.executePendingBindings();
    }
  }
}
