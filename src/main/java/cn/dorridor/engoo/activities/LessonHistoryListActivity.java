/*
 * Hosts LessonHistoryListFragment and implements its selection listener, so a tapped Book opens
 * LessonHistoryDetailActivity. The layout's binding gets a handler with this activity, and the
 * static handleBack is the toolbar's way back.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.LessonHistoryListActivityBinding;
import cn.dorridor.engoo.fragments.history.LessonHistoryListFragment;
import cn.dorridor.engoo.models.Book;

/**
 * Hosts the member's past lessons; a tapped lesson opens its detail.
 */
public class LessonHistoryListActivity extends BaseActivity
        implements LessonHistoryListFragment.OnBookSelectedListener {

    /**
     * Takes no arguments; the fragment loads the list itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LessonHistoryListActivity.class));
    }

    /**
     * The toolbar's navigation button.
     */
    public static void handleBack(LessonHistoryListActivity activity) {
        // Static, so it can be called with the activity that the handler carries; it behaves
        // exactly like the system back key.
        activity.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LessonHistoryListActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_lesson_history_list);
        // The handler is the object the layout uses to reach handleBack.
        binding.setHandler(new LessonHistoryListHandler(this));
        // Skipped on recreation, when the fragment manager brings back the existing fragment.
        if (savedInstanceState == null) {
            // Tagged with the fragment's TAG so it can be found by that tag.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, LessonHistoryListFragment.newInstance(),
                            LessonHistoryListFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onBookSelected(Book book) {
        // Each selection opens a new detail screen above this list.
        LessonHistoryDetailActivity.start(this, book);
    }

    /**
     * Holds the activity for the binding's use.
     */
    public static final class LessonHistoryListHandler {
        public final LessonHistoryListActivity activity;

        LessonHistoryListHandler(LessonHistoryListActivity activity) {
            this.activity = activity;
        }
    }
}
