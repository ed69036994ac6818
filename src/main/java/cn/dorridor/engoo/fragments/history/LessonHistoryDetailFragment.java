/*
 * Shows one book's lesson history details. It starts from the Book passed in the arguments and
 * then reloads that book from the API by its id. submitComment posts the bound book behind a
 * progress dialog and reloads the book on success. Both refresh and submitComment are static entry
 * points that take the fragment, and the layout's handler reaches them through ActionHandler.
 */
package cn.dorridor.engoo.fragments.history;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentLessonHistoryDetailBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.ProgressDialogFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.views.ConnectionView;

public class LessonHistoryDetailFragment extends BaseFragment {
  private static final String TAG = LessonHistoryDetailFragment.class.getSimpleName();

  public static LessonHistoryDetailFragment newInstance(Book book) {
    LessonHistoryDetailFragment fragment = new LessonHistoryDetailFragment();
    Bundle args = new Bundle();
    // Parceler wraps the Book model so it can go into the Bundle, and onCreateView unwraps it.
    args.putParcelable("book", org.parceler.Parcels.wrap(book));
    fragment.setArguments(args);
    return fragment;
  }

  FragmentLessonHistoryDetailBinding binding;

  private void loadBook() {
    // The id is read from the book already in the binding, so a book must be bound before this
    // runs. The connection view shows loading, then hides on success or shows the failure.
    apiService.getBook(binding.getBook().getId())
        .compose(bindToLifecycle())
        .doOnSubscribe(() -> binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
        .subscribe(book -> {
          binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
          binding.setBook(book);
        }, e -> {
          Log.e(TAG, e.getMessage(), e);
          binding.connectionView.setFailed(e);
        });
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lesson_history_detail, container, false);
    binding.setPresenter(new ActionHandler());
    // This must run before loadBook, which takes the book id from the binding.
    binding.setBook(org.parceler.Parcels.unwrap(getArguments().getParcelable("book")));
    loadBook();
    return binding.getRoot();
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
  }

  /**
   * Reloads the book from the API by the id of the currently bound book.
   */
  public static void refresh(LessonHistoryDetailFragment fragment) {
    fragment.loadBook();
  }

  public final class ActionHandler {
    /** Read by the binding's retry and submit click listeners. */
    public final LessonHistoryDetailFragment outer = LessonHistoryDetailFragment.this;
  }

  /**
   * Sends the currently bound book. On success it reloads the book and returns the scroll view to
   * the top. On failure the toast is skipped when getContext() returns null.
   */
  public static void submitComment(LessonHistoryDetailFragment fragment) {
    fragment.hideKeyboard();
    fragment.showDialogOnce(ProgressDialogFragment.newInstance(R.string.loading));
    fragment.apiService.postBookEvaluate(fragment.binding.getBook())
        .compose(fragment.bindToLifecycle())
        .subscribe(response -> {
          // The progress dialog is dismissed on both success and failure, so it never outlives the
          // request.
          fragment.dismissDialog();
          fragment.showToast(R.string.successful_to_comment, Toast.LENGTH_LONG);
          fragment.loadBook();
          fragment.binding.contentContainer.requestFocus();
          fragment.binding.scrollView.scrollTo(0, 0);
        }, e -> {
          fragment.dismissDialog();
          if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.failed_to_comment, Toast.LENGTH_LONG).show();
          }
        });
  }
}
