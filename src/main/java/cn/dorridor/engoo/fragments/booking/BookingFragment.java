/*
 * Lets the user create or edit one lesson booking. Started from a lesson id, it zips the lesson,
 * the material list and the member into one request, binds a new Book, and offers a plan when the
 * lesson is bookable only after a purchase. Started from an existing Book, it loads only
 * materials. The layout edits the bound book, and ButtonStateUpdater compares it with tempBook to
 * enable the action button. Submitting posts or patches the book and reports it to the host's
 * BookingListener; dialog answers return through onResult, and the picker and purchase screens
 * through onActivityResult.
 */
package cn.dorridor.engoo.fragments.booking;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.LessonPlanListActivity;
import cn.dorridor.engoo.databinding.FragmentBookingBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.AlertDialogFragment;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks;
import cn.dorridor.engoo.fragments.dialog.ProgressDialogFragment;
import cn.dorridor.engoo.models.Book;
import cn.dorridor.engoo.models.Lesson;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.network.ApiException;
import cn.dorridor.engoo.network.IdResponse;
import cn.dorridor.engoo.network.PagedResponse;
import cn.dorridor.engoo.views.ConnectionView;

import java.util.List;

import org.parceler.Parcels;

public class BookingFragment extends BaseFragment implements DialogCallbacks.OnIndexSelectedListener, DialogCallbacks.OnTwoIntResultListener {

  public static final String TAG = BookingFragment.class.getSimpleName();
  /**
   * Dialog codes reuse the values 1 and 2 of the activity request codes below without clashing,
   * because dialog answers arrive in onResult and activity results arrive in onActivityResult.
   */
  private static final int REQUEST_CODE_DIALOG_RETRY = 1;
  private static final int REQUEST_CODE_DIALOG_BUY_NEW_PLAN = 2;
  private static final int REQUEST_CODE_MATERIAL_PICKER = 1;
  private static final int REQUEST_CODE_BUY_PLAN = 2;

  private BookingListener listener;
  private FragmentBookingBinding binding;

  /**
   * Style to restore when the material picker is cancelled; it is NO_DEMAND unless a passed-in
   * book or saved state sets it.
   */
  private Book.LessonStyle lessonStyle = Book.LessonStyle.NO_DEMAND;
  /**
   * Starting copy of the book, compared with binding.book by ButtonStateUpdater. loadLesson never
   * sets it, so on that path it stays null and updateButtonState leaves the button alone.
   */
  private Book tempBook;

  public interface BookingListener {
    void onBookUpdated(Book book);
    void showMessage(String message);
    void showError(String error);
  }

  public BookingFragment() {
    // Required empty public constructor
  }

  public static BookingFragment newInstanceForLesson(long lessonId) {
    BookingFragment fragment = new BookingFragment();
    Bundle args = new Bundle();
    args.putLong("lesson_id", lessonId);
    fragment.setArguments(args);
    return fragment;
  }

  public static BookingFragment newInstance(Book book) {
    BookingFragment fragment = new BookingFragment();
    Bundle args = new Bundle();
    args.putParcelable("book", Parcels.wrap(book));
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_booking, container, false);

    binding.connectionView.setVisibility(View.GONE);
    binding.setHandler(new ButtonStateUpdater());
    // Saved state wins over arguments, so a recreated fragment rebinds its book and lesson without
    // any network request.
    if (savedInstanceState != null && savedInstanceState.getParcelable("book") != null) {
      Book book = Parcels.unwrap(savedInstanceState.getParcelable("book"));
      binding.setBook(book);
      // With no saved starting copy, a copy of the restored book becomes the baseline, so later
      // comparisons use the restored edits rather than the original book.
      if (savedInstanceState.getParcelable("temp_book") == null) {
        tempBook = new Book(book);
      } else {
        tempBook = Parcels.unwrap(savedInstanceState.getParcelable("temp_book"));
      }

      if (savedInstanceState.getSerializable("lesson_style") == null) {
        lessonStyle = Book.LessonStyle.NO_DEMAND;
      } else {
        lessonStyle = (Book.LessonStyle) savedInstanceState.getSerializable("lesson_style");
      }
      if (savedInstanceState.getParcelable("lesson") != null) {
        Lesson lesson = Parcels.unwrap(savedInstanceState.getParcelable("lesson"));
        binding.setLesson(lesson);
      }

    } else if (getArguments().getParcelable("book") != null) {
      Book book = Parcels.unwrap(getArguments().getParcelable("book"));
      tempBook = new Book(book);
      lessonStyle = book.getLessonStyle();
      loadBookMaterials(book);
    } else {
      loadLesson(getArguments().getLong("lesson_id"));
    }
    binding.executePendingBindings();
    return binding.getRoot();
  }

  static void retryLoadLesson(BookingFragment fragment, long lessonId) {
    fragment.loadLesson(lessonId);
  }

  static void retryLoadBookMaterials(BookingFragment fragment, Book book) {
    fragment.loadBookMaterials(book);
  }

  public static FragmentBookingBinding getBinding(BookingFragment fragment) {
    return fragment.binding;
  }

  public static void submit(BookingFragment fragment) {
    fragment.submitBooking();
  }

  /**
   * The radio's own listener has already written the style into the book; this keeps it as the
   * style to restore when the material picker is cancelled.
   */
  public static void setLessonStyle(BookingFragment fragment, Book.LessonStyle lessonStyle) {
    fragment.lessonStyle = lessonStyle;
  }

  /**
   * Zip emits once, only after all three requests succeed. LessonBookingFunc packs the results as
   * lesson, materials page, member, which is why the indexes 0, 1 and 2 below must follow that
   * order. Any single failure goes to the error branch.
   */
  private void loadLesson(long lessonId) {
    ((rx.Observable<List<?>>) rx.Observable.zip(
        apiService.getLesson(lessonId),
        apiService.listMaterials(),
        apiService.getMembersMe(), LessonBookingFunc.getInstance()))
        .doOnSubscribe(() -> binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING))
        .subscribe(list -> {
          Lesson lesson = (Lesson) list.get(0);
          // Neither bookable now nor after a purchase: only the status message is shown and
          // nothing is bound.
          if (!lesson.isBookable() && !lesson.isBookableIfPurchase()) {
            listener.showMessage(lesson.statusMessage);
          } else {
            Book book = new Book(lesson);
            book.setMaterials(((PagedResponse) list.get(1)).data);

            binding.setMember((Member) list.get(2));
            binding.setLesson(lesson);

            binding.setBook(book);
            binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
            // The lesson can only be booked after a purchase: offer to buy a plan.
            if (lesson.isBookableIfPurchase()) {
              AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.billing_induction_message, R.string.purchase, android.R.string.cancel);
              showDialogForResult(getFragmentManager(), dialog, TAG, REQUEST_CODE_DIALOG_BUY_NEW_PLAN);
            }
          }
        }, error -> {
          binding.connectionView.setRetryEnabled(true);
          binding.connectionView.setFailed(error);
          binding.connectionView.setOnRetryClickListener(LessonRetryClickListener.create(this, lessonId));
        });
  }

  private void loadBookMaterials(Book book) {
    apiService.listMaterials().compose(bindToLifecycle()).doOnSubscribe(() -> binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING)).subscribe(resp -> {
      book.setMaterials(resp.data);
      binding.setBook(book);
      // Run after rebinding so the action button reflects the book that is now bound.
      binding.handler.updateButtonState();
      binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
    }, error -> {
      binding.connectionView.setRetryEnabled(true);
      binding.connectionView.setFailed(error);
      // Retry passes the same Book instance, so choices already made on it survive the reload.
      binding.connectionView.setOnRetryClickListener(BookRetryClickListener.create(this, book));
    });
  }

  @Override
  public final void onResult(int code, int result) {
    switch (code) {
      case REQUEST_CODE_DIALOG_RETRY:
        // A positive answer resubmits the current bound book; any other answer leaves the form as
        // it is.
        if (result == DialogInterface.BUTTON_POSITIVE) {
          submitBooking();
        }
        break;

      case REQUEST_CODE_DIALOG_BUY_NEW_PLAN:
        if (result == DialogInterface.BUTTON_POSITIVE) {
          // Native lessons open the NATIVE plan list and others open MONTHLY; the result comes
          // back to onActivityResult as REQUEST_CODE_BUY_PLAN.
          LessonPlanListActivity.startFromFragment(this,
              binding.lesson.nativeFlag ? Plan.PlanType.NATIVE : Plan.PlanType.MONTHLY,
              REQUEST_CODE_BUY_PLAN);
        } else {
          getActivity().finish();
        }
        break;
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_CODE_MATERIAL_PICKER:
        if (resultCode == Activity.RESULT_OK) {
          // A missing material_id extra yields 0, and that 0 is still written into the book.
          long materialId = data.getLongExtra("material_id", 0);
          binding.book.setMaterialId(materialId);
          binding.handler.updateButtonState();
        } else {
          // When the picker is cancelled, clicking the radio for the remembered style lets that
          // radio's listener write the style back into the book. For any other remembered style
          // nothing is clicked, and the book keeps its current style.
          if (lessonStyle == Book.LessonStyle.NO_DEMAND) {
            binding.noDemandRadio.performClick();

          } else if (lessonStyle == Book.LessonStyle.FREE_TALK) {
            binding.freeTalkRadio.performClick();
          }
        }
        break;

      case REQUEST_CODE_BUY_PLAN:
        // Whatever the purchase screen returns, the lesson is reloaded in full, so bookability and
        // a fresh Book come from the server.
        loadLesson(binding.lesson.lessonId);
        break;
    }
  }

  /**
   * Handler given to the layout, whose fragment field lets binding expressions reach the fragment.
   * If tempBook.compare(binding.book) is true the action button is disabled, and if it is false
   * the button is enabled; with tempBook null the button is untouched.
   */
  public final class ButtonStateUpdater {
    public final BookingFragment fragment = BookingFragment.this;

    public final void updateButtonState() {
      if (tempBook != null) {
        if (tempBook.compare(binding.book)) {
          binding.actionButton.setEnabled(false);
        } else {
          binding.actionButton.setEnabled(true);
        }
      }

    }
  }

  /**
   * The progress dialog is shown first and dismissed on both outcomes. Id 0 marks a book never
   * saved, so that book is POSTed; any other id is PATCHed.
   */
  private void submitBooking() {
    DialogFragment progressDialog = ProgressDialogFragment.newInstance(R.string.loading);
    progressDialog.show(getFragmentManager(), TAG);
    Book book = binding.book;
    rx.Observable<IdResponse> pipe = (book.getId() == 0) ? apiService.postBook(book) : apiService.patchBook(book);
    pipe.compose(bindToLifecycle()).subscribe(idResponse -> {
      progressDialog.dismiss();
      // Only a newly posted book takes the returned id, and only when the response carries one.
      if (book.getId() == 0 && idResponse.id != null) {
        book.setId(idResponse.id);
      }
      listener.onBookUpdated(book);
    }, error -> {
      progressDialog.dismiss();
      // A 4xx HTTP error, for example 404 or 422, shows the server's message and offers no retry.
      // A 5xx, or any error that is not an HttpException, falls through to the retry dialog, which
      // is answered in onResult.
      if (error instanceof retrofit2.adapter.rxjava.HttpException) {
        ApiException ae = new ApiException((retrofit2.adapter.rxjava.HttpException) error);
        int code = ae.code();
        if ((code >= 400) && (code < 500)) {
          listener.showError(ae.errorMessage());
          return;
        }
      }
      DialogFragment dialogFragment = AlertDialogFragment.newInstance(R.string.confirm_to_retry_booking, R.string.retry, android.R.string.cancel);
      showDialogForResult(getFragmentManager(), dialogFragment, TAG, REQUEST_CODE_DIALOG_RETRY);
    });
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement BookingListener; otherwise attaching throws.
    if (context instanceof BookingListener) {
      listener = (BookingListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Only REQUEST_CODE_DIALOG_BUY_NEW_PLAN is handled, and it closes the screen.
   */
  @Override
  public final void onIndexSelected(int index) {
    switch (index) {
      case REQUEST_CODE_DIALOG_BUY_NEW_PLAN:
        getActivity().finish();
        break;
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("book", Parcels.wrap(binding.book));
    outState.putParcelable("temp_book", Parcels.wrap(tempBook));
    outState.putParcelable("lesson", Parcels.wrap(binding.lesson));
    outState.putSerializable("lesson_style", lessonStyle);
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    listener = null;
  }
}
