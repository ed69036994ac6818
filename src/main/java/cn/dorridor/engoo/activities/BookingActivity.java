/*
 * Hosts a BookingFragment built either for a lesson id or for an existing Book, and takes its
 * callbacks as the BookingListener. onBookUpdated opens MainActivity on its home page and closes
 * this screen. showMessage shows a long toast and closes. showError shows a long toast and leaves
 * the screen open.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityBookingBinding;
import cn.dorridor.engoo.fragments.booking.BookingFragment;
import cn.dorridor.engoo.models.Book;

import org.parceler.Parcels;

/**
 * Books a lesson, or edits a booking. A stored booking leads to the home list; a lesson that
 * can't be booked shows the server's reason and closes.
 */
public class BookingActivity extends BaseActivity implements BookingFragment.BookingListener {
    /**
     * onCreate checks for EXTRA_BOOK first and reads EXTRA_LESSON_ID only when no book was passed.
     */
    private static final String EXTRA_LESSON_ID = "lesson_id";
    private static final String EXTRA_BOOK = "book";

    public static void start(Context context, long lessonId) {
        context.startActivity(new Intent(context, BookingActivity.class).putExtra(EXTRA_LESSON_ID, lessonId));
    }

    /**
     * Edits book, which callers pass as a copy.
     */
    public static void start(Context context, Book book) {
        context.startActivity(new Intent(context, BookingActivity.class).putExtra(EXTRA_BOOK, Parcels.wrap(book)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBookingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_booking);
        binding.setBooking(new BookingHandler(this));
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(BookingBackClickListener.create(this));
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            // A book extra takes priority. With neither extra, the lesson id defaults to 0.
            BookingFragment fragment = getIntent().hasExtra(EXTRA_BOOK)
                    ? BookingFragment.newInstance(Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_BOOK)))
                    : BookingFragment.newInstanceForLesson(getIntent().getLongExtra(EXTRA_LESSON_ID, 0));
            // The TAG lets code find this fragment again through the fragment manager.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, BookingFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBookUpdated(Book book) {
        MainActivity.start(this, MainActivity.Page.HOME);
        finish();
    }

    @Override
    public void showMessage(String message) {
        showToast(message, Toast.LENGTH_LONG);
        finish();
    }

    @Override
    public void showError(String error) {
        showToast(error, Toast.LENGTH_LONG);
    }

    /**
     * Holds the activity in a public field so the layout variable set through setBooking can reach
     * it.
     */
    public static final class BookingHandler {
        public final BookingActivity activity;

        BookingHandler(BookingActivity activity) {
            this.activity = activity;
        }
    }
}
