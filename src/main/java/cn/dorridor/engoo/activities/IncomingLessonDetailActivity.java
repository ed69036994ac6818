/*
 * Hosts the detail of one upcoming lesson, passed in as a Parceler-wrapped Book under EXTRA_BOOK.
 * onCreate builds the screen and adds IncomingLessonDetailFragment once. The fragment then reports
 * back through the listener methods: a dismissal finishes the activity, and an edit request hands
 * the Book to BookingActivity.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.IncomingLessonDetailActivityBinding;
import cn.dorridor.engoo.fragments.booking.IncomingLessonDetailFragment;
import cn.dorridor.engoo.models.Book;

import org.parceler.Parcels;

/**
 * One incoming lesson: edit opens the booking screen on a copy, a cancelled lesson closes the
 * screen (the home list reloads on resume).
 */
public class IncomingLessonDetailActivity extends BaseActivity
        implements IncomingLessonDetailFragment.IncomingLessonListener {
    /**
     * Intent key shared by start() and onCreate; both must use the same value or the Book arrives
     * as null.
     */
    private static final String EXTRA_BOOK = "book";

    public static void start(Context context, Book book) {
        // Parcels.wrap turns the Book into a Parcelable so it can travel in the Intent; onCreate
        // reverses it with Parcels.unwrap.
        context.startActivity(new Intent(context, IncomingLessonDetailActivity.class)
                .putExtra(EXTRA_BOOK, Parcels.wrap(book)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IncomingLessonDetailActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_incoming_lesson_detail);
        // Gives the layout's binding expressions a reference to this activity through the handler.
        binding.setHandler(new IncomingLessonDetailHandler(this));
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(IncomingLessonBackClickListener.create(this));
        // On a recreation the fragment manager restores the earlier fragment with its state, so
        // the fragment is only added on the first creation.
        if (savedInstanceState == null) {
            Book book = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_BOOK));
            // Added under the fragment's TAG so it can be found again by that tag.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, IncomingLessonDetailFragment.newInstance(book),
                            IncomingLessonDetailFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onDismissed() {
        // Closing here returns to whatever screen started this one.
        finish();
    }

    /**
     * The fragment reports no change of its own; the edit goes through onEditBooking.
     */
    @Override
    public void onBookChanged(Book book) {
    }

    @Override
    public void onEditBooking(Book book) {
        // The same Book object the fragment passed is handed to the booking screen.
        BookingActivity.start(this, book);
    }

    /**
     * Exists only so data binding can reach the activity from the layout.
     */
    public static final class IncomingLessonDetailHandler {
        public final IncomingLessonDetailActivity activity;

        IncomingLessonDetailHandler(IncomingLessonDetailActivity activity) {
            this.activity = activity;
        }
    }
}
