/*
 * Robolectric tests of the teacher detail screen, run against the inherited server and login
 * helpers. Each test logs in and opens a teacher through openDetail. That helper fetches the
 * teacher as the list would, starts the detail from the intent TeacherDetailActivity.start fires,
 * and waits until the teacher's lessons are set. binding and row then give the fragment's binding
 * and a freshly bound schedule row, which the tests read. The tests check the profile card, the
 * calendar against the server store's own lessons, and booking. They also cover favouriting with
 * the server up and down, and the evaluation and video screens the card opens.
 */
package cn.dorridor.engoo.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.dorridor.engoo.AppTest;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.BookingActivity;
import cn.dorridor.engoo.activities.CommentActivity;
import cn.dorridor.engoo.activities.TeacherDetailActivity;
import cn.dorridor.engoo.activities.YoukuWebPlayerActivity;
import cn.dorridor.engoo.databinding.FragmentTeacherDetailBinding;
import cn.dorridor.engoo.databinding.PartialCalendarTeacherDetailBinding;
import cn.dorridor.engoo.fragments.dialog.BillingInductionDialogFragment;
import cn.dorridor.engoo.models.Evaluation;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.models.Teacher;
import cn.dorridor.engoo.network.EngooApiClient;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherDetailTest extends AppTest {

    /** Opens a teacher of the server's teacher list the way the list's row does, once loaded. */
    private TeacherDetailActivity openDetail(long teacherId) {
        // A one-element array lets the lambda below store the match, since a lambda can only
        // capture effectively final locals.
        Teacher[] row = new Teacher[1];
        // Asks for the first page of 20 teachers with an empty Filter and keeps the one whose id
        // matches; a teacher not on that page leaves row[0] null, so the await below never sees
        // it.
        new EngooApiClient(RuntimeEnvironment.getApplication()).listConditionTeacher(20, 0, new Filter())
                .subscribe(page -> page.data.stream().filter(t -> t.getId() == teacherId).forEach(t -> row[0] = t));
        await(() -> row[0] != null);
        // A plain Activity plays the caller: start is called from it and the intent it fires is
        // read back from its shadow.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        TeacherDetailActivity.start(list, row[0]);
        Intent started = shadowOf(list).getNextStartedActivity();
        // setup runs create, start and resume, so the fragment and its view exist by the time the
        // await polls the binding.
        TeacherDetailActivity detail = Robolectric.buildActivity(TeacherDetailActivity.class, started).setup().get();
        // Lessons arrive asynchronously; until getLessons is non-null the schedule adapter has no
        // lesson rows to bind.
        await(() -> binding(detail).teacher.getLessons() != null);
        // Gives the main looper 100 ms of simulated time so updates posted after the lesson load
        // run before the tests read views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return detail;
    }

    /**
     * Reads the binding from the view of the fragment in R.id.fragment_container, so the activity
     * must already be set up and that fragment must have a view.
     */
    private static FragmentTeacherDetailBinding binding(TeacherDetailActivity detail) {
        return DataBindingUtil.getBinding(
                detail.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
    }

    /** A row of the schedule list, built and bound by the list's adapter. */
    private static View row(FragmentTeacherDetailBinding binding, int position) {
        // Builds the row through the adapter instead of reading a laid-out child, so rows that
        // would be off screen can be checked too.
        RecyclerView list = binding.scheduleList;
        RecyclerView.ViewHolder holder = list.getAdapter()
                .createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void detailShowsTheProfileAndTheCalendarWhoseLessonsOpenTheirBooking() {
        login("alice@example.com");
        TeacherDetailActivity detail = openDetail(2);
        FragmentTeacherDetailBinding binding = binding(detail);
        // Row 0 is the profile card; its binding is read from the view the adapter has just bound.
        PartialCalendarTeacherDetailBinding card = DataBindingUtil.getBinding(row(binding, 0));
        assertEquals("John Reyes", card.textTeacherName.getText().toString());
        assertEquals("Ateneo de Manila University", card.textTeacherCollege.getText().toString());
        // For teacher 2 the video icon is expected hidden while the lessons container shows.
        assertEquals(View.GONE, card.imageTeacherVideo.getVisibility());
        assertEquals(View.VISIBLE, card.containerLessons.getVisibility());

        // The teacher's lessons of the coming week, in start order, the first under its day.
        List<Store.Lesson> lessons = new ArrayList<>();
        // Rebuilds the expected calendar from the server's store: teacher 2's lessons starting
        // after now and no later than seven days on, sorted by start.
        Instant now = Instant.now();
        for (Store.Lesson l : server.store().lessons()) {
            if (l.teacherId == 2 && l.start.isAfter(now) && !l.start.isAfter(now.plus(Duration.ofDays(7)))) {
                lessons.add(l);
            }
        }
        lessons.sort((a, b) -> a.start.compareTo(b.start));
        // Row 1 must be the earliest lesson's day header, formatted with the app's
        // calendar_day_format in the default locale, and row 2 that lesson's start as HH:mm.
        Date first = Date.from(lessons.get(0).start);
        assertEquals(new SimpleDateFormat(detail.getString(R.string.calendar_day_format), Locale.getDefault()).format(first),
                ((TextView) row(binding, 1)).getText().toString());
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(first),
                ((TextView) row(binding, 2)).getText().toString());
        // Counts rows of view type 2 from position 1 on, skipping the card; the count must equal
        // the expected lessons, so the day headers must use another view type.
        int lessonRows = 0;
        for (int position = 1; position < binding.scheduleList.getAdapter().getItemCount(); position++) {
            lessonRows += binding.scheduleList.getAdapter().getItemViewType(position) == 2 ? 1 : 0;
        }
        assertEquals(lessons.size(), lessonRows);

        // Tapping the first lesson row must start BookingActivity with that lesson's id in
        // lesson_id; reading with default 0 makes a missing extra fail the equality.
        row(binding, 2).performClick();
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(lessons.get(0).id, booking.getLongExtra("lesson_id", 0));

        // The schedule button must bring up a BillingInductionDialogFragment; idle runs the posted
        // fragment transaction before the fragments are listed.
        binding.scheduleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BillingInductionDialogFragment));
    }

    @Test
    public void favouritingAndUnfavouritingChangeTheServersState() {
        login("alice@example.com");
        FragmentTeacherDetailBinding binding = binding(openDetail(2));
        // Teacher 2 starts unfavourited for this member. After each tap on the container the test
        // waits for the checkbox to follow, then checks the store's favourites for 2L.
        assertFalse(binding.favoriteCheckBox.isChecked());

        binding.favoriteContainer.performClick();
        await(() -> binding.favoriteCheckBox.isChecked());
        assertTrue(server.store().member("alice@example.com").favorites.contains(2L));

        binding.favoriteContainer.performClick();
        await(() -> !binding.favoriteCheckBox.isChecked());
        assertFalse(server.store().member("alice@example.com").favorites.contains(2L));
    }

    @Test
    public void aFavouriteTheServerDidNotTakeLeavesTheStarAsItWas() {
        login("alice@example.com");
        TeacherDetailActivity detail = openDetail(1);
        FragmentTeacherDetailBinding binding = binding(detail);
        // Teacher 1 starts favourited, so a failed toggle must leave the star checked.
        assertTrue(binding.favoriteCheckBox.isChecked());

        // With the server stopped, the toggle's request cannot succeed and the failure path runs.
        server.stop();
        binding.favoriteContainer.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(detail.getString(R.string.failed_to_change_favorite), ShadowToast.getTextOfLatestToast());
        // Waits for isLoading to go false so the checks see the state after the failed request has
        // been handled.
        await(() -> !binding.isLoading);
        assertTrue(binding.favoriteCheckBox.isChecked());
        assertEquals(View.VISIBLE, binding.favoriteCheckBox.getVisibility());
    }

    @Test
    public void theCardOpensTheTeachersEvaluationsAndVideo() {
        login("alice@example.com");
        TeacherDetailActivity detail = openDetail(1);
        PartialCalendarTeacherDetailBinding card = DataBindingUtil.getBinding(row(binding(detail), 0));

        // The comment icon must start CommentActivity, built here from that intent. Footer rows
        // are subtracted so only teacher 1's two evaluations count, in the asserted order.
        card.imageTeacherComment.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), started.getComponent().getClassName());
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, started).setup().get();
        ListView list = (ListView) comments.findViewById(R.id.list_comments);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("Very kind teacher.", ((Evaluation) list.getAdapter().getItem(0)).evaluationComment);
        assertEquals("Fun lesson!", ((Evaluation) list.getAdapter().getItem(1)).evaluationComment);

        // The video icon must start the web player, whose fragment loads the server's /videos/1
        // page.
        card.imageTeacherVideo.performClick();
        started = shadowOf(detail).getNextStartedActivity();
        assertEquals(YoukuWebPlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<YoukuWebPlayerActivity> player = Robolectric.buildActivity(YoukuWebPlayerActivity.class, started).setup();
        WebView page = ((YoukuWebPlayerActivity.WebPlayerFragment) player.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content)).getWebView();
        assertEquals(server.baseUrl() + "/videos/1", shadowOf(page).getLastLoadedUrl());
        // Turned, the screen keeps its one player.
        player.recreate();
        // Recreation restores the existing fragment, so a count of exactly one shows the activity
        // does not add a second player when recreated.
        assertEquals(1, player.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof YoukuWebPlayerActivity.WebPlayerFragment).count());
    }
}
