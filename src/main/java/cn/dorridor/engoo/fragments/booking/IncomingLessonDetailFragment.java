/*
 * Shows one booking and lets the user delete it. The Book in the arguments supplies only an id:
 * onResume fetches the full book when none is bound, and for material-style books it also fetches
 * the material list before binding. A positive dialog answer in onResult deletes the bound book.
 * IncomingLessonSuccessAction or IncomingLessonErrorAction then routes the outcome to
 * onDeleteSucceeded or onDeleteFailed, which close the progress dialog and either notify the
 * host's IncomingLessonListener or show a toast.
 */
package cn.dorridor.engoo.fragments.booking;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.IncomingLessonDetailBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks;
import cn.dorridor.engoo.fragments.dialog.ProgressDialogFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.views.ConnectionView;

import org.parceler.Parcels;

/**
 * A simple {@link Fragment} subclass.
 * Use {@link IncomingLessonDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IncomingLessonDetailFragment extends BaseFragment implements DialogCallbacks.OnTwoIntResultListener {
  public static final String TAG = IncomingLessonDetailFragment.class.getName();
  /**
   * Set in onAttach and cleared in onDetach, so code outside the fragment must null-check it.
   */
  IncomingLessonListener listener;
  public IncomingLessonDetailBinding binding;

  public interface IncomingLessonListener {
    void onDismissed();
    void onBookChanged(Book book);
    void onEditBooking(Book book);
  }

  /**
   * Presenter bound to the layout; it only exposes the fragment to binding expressions.
   */
  public final class ViewHandler {
    public final IncomingLessonDetailFragment fragment = IncomingLessonDetailFragment.this;
  }

  public static IncomingLessonDetailFragment newInstance(Book book) {
    IncomingLessonDetailFragment fragment = new IncomingLessonDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("book", Parcels.wrap(book));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Loads only when no book is bound, so a book restored from saved state or already loaded is
    // not fetched again on every resume.
    if (binding.book == null) {
      loadIncomingLesson();
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding survives view recreation while the fragment instance lives, so the presenter is
    // set only once and the bound book stays in place.
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_incoming_lesson_detail, container, false);
      binding.setPresenter(new ViewHandler());
    }

    if (savedInstanceState != null && savedInstanceState.getParcelable("book") != null) {
      binding.setBook(Parcels.unwrap(savedInstanceState.getParcelable("book")));
    }
    // The member is subscribed again on each onCreateView, and each subscription is tied to the
    // lifecycle.
    apiService.memberObservable().compose(bindToLifecycle()).subscribe((rx.functions.Action1<Member>) binding::setMember);
    return binding.getRoot();
  }

  private void loadIncomingLesson() {
    // The argument book supplies only its id; the displayed book is the fresh server copy.
    Book book = Parcels.unwrap(getArguments().getParcelable("book"));
    apiService.getBook(book.getId()).compose(bindToLifecycle())
        .doOnSubscribe(() -> binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
        .subscribe(resp -> {
          // Material-style books are bound only after the material list arrives, so they are never
          // shown without materials. If that second request fails, the book stays unbound and the
          // connection view shows the failure.
          if (resp.getLessonStyle() == Book.LessonStyle.MATERIAL) {
            apiService.listMaterials()
                .compose(bindToLifecycle())
                .subscribe(materialResp -> {
                  resp.setMaterials(materialResp.data);
                  binding.setBook(resp);
                  binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
                }, error -> {
                  binding.connectionView.setFailed(error);
                });
          } else {
            binding.setBook(resp);
            binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
          }
        }, error -> {
          binding.connectionView.setFailed(error);
        });
  }

  /**
   * listener is null-checked because onDetach() clears it, and the delete result can arrive after that.
   */
  static void onDeleteSucceeded(IncomingLessonDetailFragment fragment) {
    fragment.dismissDialog();
    if (fragment.listener != null) {
      fragment.listener.onDismissed();
    }
  }

  /**
   * Reloads unconditionally, unlike onResume, which skips the load when a book is already bound.
   */
  public static void refresh(IncomingLessonDetailFragment fragment) {
    fragment.loadIncomingLesson();
  }

  public static IncomingLessonListener getListener(IncomingLessonDetailFragment fragment) {
    return fragment.listener;
  }

  public static IncomingLessonDetailBinding getBinding(IncomingLessonDetailFragment fragment) {
    return fragment.binding;
  }

  /**
   * The dialog's answer comes back to onResult, with this fragment as its target.
   */
  public static void showDialog(IncomingLessonDetailFragment fragment, DialogFragment dialog) {
    fragment.showDialog(dialog);
  }

  static void onDeleteFailed(IncomingLessonDetailFragment fragment) {
    fragment.showToast(R.string.failed_to_cancel_a_lesson, Toast.LENGTH_LONG);
    fragment.dismissDialog();
  }

  @Override
  public final void onResult(int code, int result) {
    // Any BUTTON_POSITIVE deletes the bound book, whatever the code. Other results do nothing.
    if (result == DialogInterface.BUTTON_POSITIVE) {
      // The progress dialog appears on subscription, and both outcomes dismiss it through the
      // actions below.
      apiService.deleteBook(binding.book)
          .compose(bindToLifecycle())
          .doOnSubscribe(() -> showDialogOnce(ProgressDialogFragment.newInstance(R.string.loading)))
          .subscribe(new IncomingLessonSuccessAction(this), new IncomingLessonErrorAction(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof IncomingLessonListener) {
      listener = (IncomingLessonListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // The bound book is saved so onCreateView can rebind it and onResume can skip the reload.
    outState.putParcelable("book", Parcels.wrap(binding.book));
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    listener = null;
  }
}
