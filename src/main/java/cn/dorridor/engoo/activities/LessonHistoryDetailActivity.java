/*
 * Hosts LessonHistoryDetailFragment for one past lesson. The lesson arrives as a Parceler-wrapped
 * Book under EXTRA_BOOK, put there by start(). The layout's binding gets a handler that points
 * back to this activity.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import org.parceler.Parcels;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.LessonHistoryDetailActivityBinding;
import cn.dorridor.engoo.fragments.history.LessonHistoryDetailFragment;
import cn.dorridor.engoo.models.Book;

/**
 * Hosts one past lesson: the teacher's notes and the member's evaluation.
 */
public class LessonHistoryDetailActivity extends BaseActivity {
    /**
     * Key shared by start() and onCreate.
     */
    private static final String EXTRA_BOOK = "book";

    public static void start(Context context, Book book) {
        Intent intent = new Intent(context, LessonHistoryDetailActivity.class);
        // Parcels.wrap makes the Book Parcelable; onCreate unwraps it with the same key.
        intent.putExtra(EXTRA_BOOK, Parcels.wrap(book));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LessonHistoryDetailActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_lesson_history_detail);
        // Lets binding expressions in the layout reach this activity.
        binding.setHandler(new LessonHistoryDetailHandler(this));
        // On recreation the fragment manager restores the fragment, so it is only created on the
        // first start.
        if (savedInstanceState == null) {
            Book book = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_BOOK));
            // Added without a tag, unlike the other hosts.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, LessonHistoryDetailFragment.newInstance(book))
                    .commit();
        }
    }

    /**
     * Carries the activity into the data-binding layout.
     */
    public static final class LessonHistoryDetailHandler {
        public final LessonHistoryDetailActivity activity;

        LessonHistoryDetailHandler(LessonHistoryDetailActivity activity) {
            this.activity = activity;
        }
    }
}
