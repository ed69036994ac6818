/*
 * Robolectric tests of the lesson history list and the past-lesson detail with its evaluation
 * form, run against the inherited server and login helpers. openHistory starts the list from the
 * intent LessonHistoryListActivity.start fires and waits for loading to end. bookAt reads a book
 * past any header rows. openDetail finds a lesson by teacher name, taps it and builds the detail
 * from the started intent. The evaluation tests compare the screen with the store's books, located
 * through storedBook.
 */
package cn.dorridor.engoo.history;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.dorridor.engoo.AppTest;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.LessonHistoryDetailActivity;
import cn.dorridor.engoo.activities.LessonHistoryListActivity;
import cn.dorridor.engoo.activities.MainActivity;
import cn.dorridor.engoo.databinding.FragmentLessonHistoryDetailBinding;
import cn.dorridor.engoo.databinding.FragmentLessonHistoryListBinding;
import cn.dorridor.engoo.fragments.history.LessonHistoryListFragment;
import cn.dorridor.engoo.models.Book;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonHistoryTest extends AppTest {

    /**
     * Generic so each caller gets the binding type it assigns to; a wrong type fails with a
     * ClassCastException at that assignment.
     */
    private static <T extends android.databinding.ViewDataBinding> T binding(FragmentActivity activity) {
        return DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
    }

    /** Opens the history as the settings tab does, waiting until the first load has ended. */
    private FragmentLessonHistoryListBinding openHistory(FragmentActivity[] out) {
        // The started activity goes back through out[0] because the method already returns the
        // binding.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        LessonHistoryListActivity.start(settings);
        Intent started = shadowOf(settings).getNextStartedActivity();
        out[0] = Robolectric.buildActivity(LessonHistoryListActivity.class, started).setup().get();
        FragmentLessonHistoryListBinding binding = binding(out[0]);
        // The await ends once the connection view is no longer VISIBLE, whether the load succeeded
        // or failed.
        await(() -> binding.connectionView.getVisibility() != View.VISIBLE);
        return binding;
    }

    private static Book bookAt(ListView list, int index) {
        // Adapter positions count header views, so index 0 is the first book after them.
        return (Book) list.getAdapter().getItem(list.getHeaderViewsCount() + index);
    }

    /** Taps a past lesson and opens its detail from the intent the list starts. */
    private LessonHistoryDetailActivity openDetail(String teacherName) {
        FragmentActivity[] list = new FragmentActivity[1];
        ListView lessons = openHistory(list).lessonList;
        int index = 0;
        // Walks the books until the teacher name matches, with no bound check, so the name must be
        // among the loaded rows.
        while (!bookAt(lessons, index).getTeacherName().equals(teacherName)) {
            index++;
        }
        int position = lessons.getHeaderViewsCount() + index;
        // performItemClick gets the adapter position, headers included, and that row's item id, as
        // a real tap would pass them to the listener.
        lessons.performItemClick(lessons, position, lessons.getAdapter().getItemId(position));
        Intent started = shadowOf(list[0]).getNextStartedActivity();
        assertEquals(LessonHistoryDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LessonHistoryDetailActivity.class, started).setup().get();
    }

    @Test
    public void historyListsPastLessonsNewestFirstAndPagesOn() {
        login("alice@example.com");
        // Capping the server's page size at 2 makes the list page: the first request returns two
        // lessons and the third comes from a second request.
        server.store().setMaxLimit(2);
        FragmentActivity[] activity = new FragmentActivity[1];
        ListView lessons = openHistory(activity).lessonList;
        // Two pages of two: the scroll to the footer asks for the rest.
        await(() -> lessons.getAdapter().getCount() - 2 == 3);
        // The three teachers must come in this order, the newest lesson first.
        assertEquals("Maria Santos", bookAt(lessons, 0).getTeacherName());
        assertEquals("Oliver Brown", bookAt(lessons, 1).getTeacherName());
        assertEquals("Milica Jovanovic", bookAt(lessons, 2).getTeacherName());
    }

    @Test
    public void aPullWhileTheFirstLoadRunsStopsWhenItEnds() {
        login("alice@example.com");
        // Built through resume without waiting for the load, so the refresh below starts while the
        // first load is still in flight.
        LessonHistoryListActivity activity = Robolectric.buildActivity(LessonHistoryListActivity.class).create().start().resume().get();
        FragmentLessonHistoryListBinding binding = binding(activity);
        binding.swipeRefresh.setRefreshing(true);
        LessonHistoryListFragment list = (LessonHistoryListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Calls the refresh handler directly while the spinner is set refreshing; once the first
        // load ends, the spinner must have stopped.
        list.new ListScrollHandler().onRefresh();
        await(() -> binding.connectionView.getVisibility() != View.VISIBLE);
        assertFalse(binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void noPastLessonsShowsTheEmptyViewWhoseButtonGoesHome() {
        // Signs up a fresh member who has no past lessons.
        server.store().signup("carol@example.com", "carol123", "Carol", "10000003");
        login("carol@example.com");
        FragmentActivity[] activity = new FragmentActivity[1];
        FragmentLessonHistoryListBinding binding = openHistory(activity);
        assertEquals(View.VISIBLE, binding.noLessonContainer.getVisibility());
        // The home button must open MainActivity with its page extra set to HOME.
        binding.homeButton.performClick();
        Intent started = shadowOf(activity[0]).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MainActivity.Page.HOME, started.getSerializableExtra("page"));
    }

    @Test
    public void evaluatingAPastLessonStoresItOnTheServer() {
        login("alice@example.com");
        LessonHistoryDetailActivity detail = openDetail("Milica Jovanovic");
        FragmentLessonHistoryDetailBinding binding = binding(detail);
        // The teacher's message appearing shows the book's details have loaded; submit still
        // starts disabled.
        await(() -> "You did well with the new words.".equals(binding.teacherMessageText.getText().toString()));
        assertFalse(binding.submitButton.isEnabled());

        binding.goodRadio.performClick();
        binding.evaluationComment.setText("Clear and patient.");
        binding.submitButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.successful_to_comment), ShadowToast.getTextOfLatestToast());
        // The stored book must now hold evaluation 1, evaluationStatus TRUE and the typed comment,
        // matching the good radio chosen above.
        Store.Book stored = storedBook(binding.getBook().getId());
        assertEquals(1, stored.evaluation);
        assertEquals(Boolean.TRUE, stored.evaluationStatus);
        assertEquals("Clear and patient.", stored.evaluationComment);
        // The screen's own book must update too, with submit hidden afterwards.
        await(() -> binding.getBook().getEvaluation() == 1 && binding.submitButton.getVisibility() == View.GONE);
    }

    @Test
    public void aSecondEvaluationIsRefusedAndShowsFailedToComment() {
        // login returns the member's token, used below to find that member in the store.
        String token = login("alice@example.com");
        LessonHistoryDetailActivity detail = openDetail("Milica Jovanovic");
        FragmentLessonHistoryDetailBinding binding = binding(detail);
        await(() -> binding.getBook().getTeacherMessage() != null);
        // Evaluated meanwhile elsewhere: the server takes one evaluation only.
        JsonObject first = new JsonObject();
        first.addProperty("evaluation_status", false);
        server.store().evaluate(server.store().memberForToken(token), binding.getBook().getId(), first);

        binding.goodRadio.performClick();
        binding.submitButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.failed_to_comment), ShadowToast.getTextOfLatestToast());
        // The stored status stays false from the first evaluation, and submit is still enabled.
        assertEquals(Boolean.FALSE, storedBook(binding.getBook().getId()).evaluationStatus);
        assertTrue(binding.submitButton.isEnabled());
    }

    private Store.Book storedBook(long id) {
        // Linear search by id; an unknown id fails the test with an AssertionError naming it.
        for (Store.Book b : server.store().books()) {
            if (b.id == id) {
                return b;
            }
        }
        throw new AssertionError("no book " + id);
    }
}
