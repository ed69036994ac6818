/*
 * Drives the teacher search tab end to end under Robolectric, against the test API server and the
 * login and await helpers inherited from AppTest. Each test starts MainActivity and switches to
 * the search tab. It reaches the by-time and by-teacher pages through the ViewPager's child
 * fragment tags, and reads rows by binding them straight from the RecyclerView adapters. Expected
 * rows are computed from server.store(), so assertions follow the store's data rather than fixed
 * lists. Activity results are passed between screens by hand with ShadowActivity, and one test
 * checks DateUtils.daysBetween across a clock change.
 */
package cn.dorridor.engoo.search;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import cn.dorridor.engoo.AppTest;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.BookingActivity;
import cn.dorridor.engoo.activities.CountryFilterActivity;
import cn.dorridor.engoo.activities.MainActivity;
import cn.dorridor.engoo.activities.TeacherDetailActivity;
import cn.dorridor.engoo.activities.TeacherFilterActivity;
import cn.dorridor.engoo.databinding.FragmentTeacherFilterBinding;
import cn.dorridor.engoo.databinding.FragmentTeacherListBinding;
import cn.dorridor.engoo.databinding.FragmentTeacherListGroupByLessonBinding;
import cn.dorridor.engoo.databinding.FragmentTeacherSearchBinding;
import cn.dorridor.engoo.databinding.LessonTimeCategoryBinding;
import cn.dorridor.engoo.databinding.ListFooterBinding;
import cn.dorridor.engoo.databinding.TeacherItemBinding;
import cn.dorridor.engoo.databinding.TeacherSearchItemBinding;
import cn.dorridor.engoo.fragments.dialog.AlertDialogFragment;
import cn.dorridor.engoo.fragments.teacherfilter.FilterFragment;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherFilterFragment;
import cn.dorridor.engoo.models.Filter;
import cn.dorridor.engoo.util.DateUtils;
import cn.dorridor.engoo.views.LoadState;
import server.ApiServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeacherSearchTest extends AppTest {

    /**
     * Runs the main-looper tasks due within the next 100 ms of Robolectric's clock, so clicks,
     * spinner selections and fragment transactions take effect before the next step reads views;
     * tasks scheduled further ahead stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the app's main screen and taps the search tab. */
    private static MainActivity openSearchTab() {
        // setup() takes the activity through create, start, resume and visible, so the bottom
        // navigation exists and can be clicked at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_search).performClick();
        idle();
        return main;
    }

    private static FragmentTeacherSearchBinding searchBinding(MainActivity main) {
        // The search fragment is looked up by its "SEARCH" tag and its root view's binding
        // fetched, so this only works once openSearchTab has shown the tab.
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentByTag("SEARCH").getView());
    }

    /** The fragment of a search tab: 0 by time, 1 by teacher. */
    private static Fragment tab(MainActivity main, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager's view id and the
        // position, so a page is found without holding the adapter; a page the pager has not yet
        // made is not found.
        return main.getSupportFragmentManager().findFragmentByTag("SEARCH").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_teacher_list + ":" + position);
    }

    /** A list row, built and bound by the list's adapter. */
    private static View row(RecyclerView list, int position) {
        // A fresh holder is created and bound, so a position can be read even when the
        // RecyclerView has not laid that row out.
        RecyclerView.ViewHolder holder = list.getAdapter()
                .createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The time list's rows as "header|teacher", the header empty where none shows. */
    private static List<String> slotRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // The last adapter item is the list footer, so the loop stops one short; with 20 slots
        // loaded getItemCount() is 21 and indices 0 to 19 are read. Each row wraps the time header
        // as child 0 and the teacher item as child 1.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            ViewGroup row = (ViewGroup) row(list, i);
            LessonTimeCategoryBinding header = DataBindingUtil.getBinding(row.getChildAt(0));
            TeacherItemBinding item = DataBindingUtil.getBinding(row.getChildAt(1));
            // A hidden header, as on rows sharing the previous row's start time, is recorded as an
            // empty string, the same form the first test builds its expected list in.
            rows.add((header.getRoot().getVisibility() == View.VISIBLE ? header.lessonTimeCategoryText.getText() : "")
                    + "|" + item.teacherNameText.getText());
        }
        return rows;
    }

    private static List<String> teacherNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // As in slotRows, the footer at the last position is skipped.
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            TeacherSearchItemBinding item = DataBindingUtil.getBinding(row(list, i));
            // Runs the binding's pending expressions so the name text is set before it is read.
            item.executePendingBindings();
            names.add(item.teacherName.getText().toString());
        }
        return names;
    }

    /** Taps the filter button, lets the filter screen edit the filter, applies it and returns its result. */
    private static void filter(MainActivity main, Consumer<TeacherFilterActivity> edit) {
        // The click starts TeacherFilterActivity for a result; Robolectric only records that
        // intent, so the activity is built from it here and its result is handed back to main with
        // receiveResult.
        searchBinding(main).filterButton.performClick();
        ShadowActivity.IntentForResult toFilter = shadowOf(main).getNextStartedActivityForResult();
        TeacherFilterActivity filterActivity = Robolectric.buildActivity(TeacherFilterActivity.class, toFilter.intent).setup().get();
        idle();
        edit.accept(filterActivity);
        filterBinding(filterActivity).applyButton.performClick();
        // Apply must finish the filter screen; the result code and intent read next are the ones
        // it set before finishing.
        assertTrue(filterActivity.isFinishing());
        shadowOf(main).receiveResult(toFilter.intent, shadowOf(filterActivity).getResultCode(),
                shadowOf(filterActivity).getResultIntent());
        idle();
    }

    private static FragmentTeacherFilterBinding filterBinding(TeacherFilterActivity activity) {
        // The filter screen's fragment is found by its TAG and its binding fetched through
        // TeacherFilterFragment's static accessor.
        return TeacherFilterFragment.getBinding((TeacherFilterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TeacherFilterFragment.TAG));
    }

    @Test
    public void searchByTimeListsTheTeachersFreeInTheChosenSlotAndPagesOn() {
        login("alice@example.com");
        MainActivity main = openSearchTab();
        FragmentTeacherListGroupByLessonBinding binding = DataBindingUtil.getBinding(tab(main, 0).getView());

        // Tomorrow, from 00:00 to 23:30.
        ((Spinner) binding.datetimeSpinners.findViewById(R.id.spinner_date)).setSelection(1);
        // Each selection is followed by idle() so the spinner's listener updates the filter before
        // the next spinner changes; index 47 counts 47 half-hour steps from 00:00.
        idle();
        ((Spinner) binding.datetimeSpinners.findViewById(R.id.spinner_start_time)).setSelection(0);
        idle();
        ((Spinner) binding.datetimeSpinners.findViewById(R.id.spinner_end_time)).setSelection(47);
        idle();
        // The expected rows use the filter's own start and end instants, so the check does not
        // depend on how the fragment turns spinner positions into times.
        Filter filter = ((FilterFragment) tab(main, 0)).getFilter();
        List<Store.Lesson> free = new ArrayList<>();
        for (Store.Lesson l : server.store().lessons()) {
            // A lesson counts as free when it has no booking id; both ends of the window are
            // inclusive, so a lesson starting exactly at the end time is expected too.
            if (l.bookId == null && !l.start.isBefore(filter.getDatetimeStart().toInstant())
                    && !l.start.isAfter(filter.getDatetimeEnd().toInstant())) {
                free.add(l);
            }
        }
        // Sorted by start, then by teacher id; lessons at the same start form one group in the
        // list.
        free.sort(Comparator.comparing((Store.Lesson l) -> l.start).thenComparingLong(l -> l.teacherId));
        // More than 20 free lessons are needed so that a second page exists and paging is
        // exercised.
        assertTrue(free.size() > 20);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < free.size(); i++) {
            // Only the first lesson at each start time gets a header, formatted with the app's
            // date and time patterns joined by a space; starts A, A, B give headers A, empty, B.
            boolean first = i == 0 || !free.get(i).start.equals(free.get(i - 1).start);
            expected.add((first ? DateFormat.format(main.getString(R.string.filter_date_format)
                    + " " + main.getString(R.string.filter_time_format), Date.from(free.get(i).start)) : "")
                    + "|" + server.store().teacherById(free.get(i).teacherId).name);
        }

        // The first page, then the rest once the list is scrolled to its end.
        await(() -> slotRows(binding.teacherList).equals(expected.subList(0, 20)));
        // After the first 20 rows the footer sits at position 20, so scrolling there reaches the
        // list's end.
        binding.teacherList.scrollToPosition(20);
        idle();
        await(() -> slotRows(binding.teacherList).equals(expected));
        idle();
        // Once every slot has loaded, the footer is at index free.size() and must report that no
        // more pages exist.
        ListFooterBinding footer = DataBindingUtil.getBinding(row(binding.teacherList, free.size()));
        assertEquals(LoadState.NO_MORE, footer.state);

        // A row opens its teacher; its button books its lesson.
        ViewGroup row = (ViewGroup) row(binding.teacherList, 0);
        // Child 1 is the teacher item; its click starts TeacherDetailActivity, which Robolectric
        // only records.
        row.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        TeacherItemBinding item = DataBindingUtil.getBinding(row.getChildAt(1));
        item.bookButton.performClick();
        Intent booking = shadowOf(main).getNextStartedActivity();
        assertEquals(BookingActivity.class.getName(), booking.getComponent().getClassName());
        // Row 0 holds the earliest free lesson, so the booking intent must carry that lesson's id
        // under "lesson_id"; 0 is returned if the extra is absent.
        assertEquals(free.get(0).id, booking.getLongExtra("lesson_id", 0));

        // Favourites only: the slots of alice's favourite teachers, and the condition text says so.
        List<String> favourites = new ArrayList<>();
        // Kept in free's order, so expected names follow the same start-then-teacher sorting;
        // headers are stripped from the rows below, since grouping shifts when rows drop out.
        for (Store.Lesson l : free) {
            if (server.store().member("alice@example.com").favorites.contains(l.teacherId)) {
                favourites.add(server.store().teacherById(l.teacherId).name);
            }
        }
        binding.favoriteCheckBox.performClick();
        await(() -> slotRows(binding.teacherList).stream().map(r -> r.substring(r.indexOf('|') + 1))
                .collect(Collectors.toList()).equals(favourites));
        // The condition text belongs to the parent search fragment, so toggling the checkbox on
        // the page must update it there too.
        assertTrue(searchBinding(main).conditionText.getText().toString().contains(main.getString(R.string.favorite)));
    }

    @Test
    public void aFilterWithACountryNarrowsTheTeacherListAndShowsInTheConditionText() {
        login("alice@example.com");
        MainActivity main = openSearchTab();
        FragmentTeacherSearchBinding search = searchBinding(main);
        // Page 1 is the by-teacher list; its fragment is only found after the pager has switched
        // to it and idled.
        search.pagerTeacherList.setCurrentItem(1);
        idle();
        FragmentTeacherListBinding list = DataBindingUtil.getBinding(tab(main, 1).getView());
        // Unfiltered, the list must show 8 teachers before the filter is applied.
        await(() -> teacherNames(list.teacherList).size() == 8);
        assertEquals(main.getString(R.string.no_condition), search.conditionText.getText().toString());

        filter(main, filterActivity -> {
            FragmentTeacherFilterBinding binding = filterBinding(filterActivity);
            // The tag chips load asynchronously; 3 must be present before one is chosen.
            await(() -> binding.tagContainer.getChildCount() == 3);
            binding.femaleCheckBox.performClick();
            for (int i = 0; i < binding.tagContainer.getChildCount(); i++) {
                // Only the chip whose text is Kids is tapped.
                if ("Kids".equals(((TextView) binding.tagContainer.getChildAt(i)).getText().toString())) {
                    binding.tagContainer.getChildAt(i).performClick();
                }
            }
            // Countries: all of Asia, then Japan off again.
            binding.countryButton.performClick();
            ShadowActivity.IntentForResult toCountries = shadowOf(filterActivity).getNextStartedActivityForResult();
            // When a fragment starts an activity, the support library puts the fragment's index in
            // the request code's high bits, so only the low 16 bits are compared.
            assertEquals(4097, toCountries.requestCode & 0xffff);
            CountryFilterActivity countryActivity = Robolectric.buildActivity(CountryFilterActivity.class, toCountries.intent).setup().get();
            ExpandableListView countries = countryActivity.findViewById(R.id.list_countries);
            // The region groups load asynchronously; 3 must be present before any is clicked.
            await(() -> countries.getExpandableListAdapter().getGroupCount() == 3);
            ExpandableListAdapter adapter = countries.getExpandableListAdapter();
            // getGroupView builds group 0's view fresh, so its region checkbox can be clicked
            // without the list laying it out.
            adapter.getGroupView(0, false, null, countries).findViewById(R.id.check_region).performClick();
            // Child 1 of group 0 is clicked in the same way, with no convert view passed.
            adapter.getChildView(0, 1, true, null, countries).performClick();
            // The country screen's result is read after back and handed to the filter screen by
            // hand, as filter() does for the filter's own result.
            countryActivity.onBackPressed();
            shadowOf(filterActivity).receiveResult(toCountries.intent, shadowOf(countryActivity).getResultCode(),
                    shadowOf(countryActivity).getResultIntent());
            idle();
            // With the region checked and one country removed, one country remains, and the
            // button's text shows its name.
            assertEquals("菲律宾", binding.countriesText.getText().toString());
        });

        // Female, the Kids tag and that one country together leave a single teacher.
        await(() -> teacherNames(list.teacherList).equals(Collections.singletonList("Maria Santos")));
        String condition = search.conditionText.getText().toString();
        // The search screen must show exactly the string the page's Filter builds.
        assertEquals(((FilterFragment) tab(main, 1)).getFilter().toSearchConditionString(main), condition);
        assertTrue(condition.contains("菲律宾") && condition.contains("Kids"));
        // The condition button shows the whole condition.
        search.conditionButton.performClick();
        idle();
        // The condition dialog is the first AlertDialogFragment among main's fragments; get()
        // fails the test if none was added.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AlertDialogFragment).findFirst().get();
        assertEquals(condition, ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());

        // Unlike the by-time rows, a by-teacher row is one item whose own click opens the teacher.
        row(list.teacherList, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aFilterThatMatchesNobodyShowsTheNotFoundView() {
        login("alice@example.com");
        MainActivity main = openSearchTab();
        searchBinding(main).pagerTeacherList.setCurrentItem(1);
        idle();
        FragmentTeacherListBinding list = DataBindingUtil.getBinding(tab(main, 1).getView());
        await(() -> teacherNames(list.teacherList).size() == 8);

        // A free word no teacher matches empties the result.
        filter(main, filterActivity -> filterBinding(filterActivity).freeWordEditText.setText("nobody by this name"));

        // An empty result must show the not-found container and hide the list, not show an empty
        // list.
        await(() -> list.teacherNotFoundContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.teacherList.getVisibility());
    }

    @Test
    public void failedLoadsShowTheNetworkErrorAndRetryLoadsAgain() {
        // The port is read from the app's API host string, so a new server can be started where
        // the app expects it.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_api_host)).getPort();
        // Stopping the server before the screen opens makes both pages' first loads fail.
        server.stop();
        MainActivity main = openSearchTab();
        FragmentTeacherListGroupByLessonBinding byTime = DataBindingUtil.getBinding(tab(main, 0).getView());
        FragmentTeacherListBinding byTeacher = DataBindingUtil.getBinding(tab(main, 1).getView());
        String error = main.getString(R.string.network_error);
        // Each page loads on its own, so each must show its own connection view with the network
        // error text.
        await(() -> byTime.connectionView.getVisibility() == View.VISIBLE && error.equals(byTime.connectionView.getErrorMessage())
                && byTeacher.connectionView.getVisibility() == View.VISIBLE && error.equals(byTeacher.connectionView.getErrorMessage()));

        // The new server replaces the stopped one on the same port, and login is repeated against
        // it before retrying.
        server = ApiServer.start(port);
        login("alice@example.com");
        // Each page has its own retry button; after both are pressed the by-teacher page must list
        // its 8 teachers and both error views must hide.
        byTeacher.connectionView.findViewById(R.id.retry).performClick();
        byTime.connectionView.findViewById(R.id.retry).performClick();
        await(() -> teacherNames(byTeacher.teacherList).size() == 8 && byTime.connectionView.getVisibility() == View.GONE);
        assertEquals(View.GONE, byTeacher.connectionView.getVisibility());
    }

    /** The time search's dates count calendar days, also over a switch to summer time. */
    @Test
    public void daysBetweenCountsWholeDaysOverADaylightSavingSwitch() {
        // The default zone is swapped and then restored in finally, so later tests keep their
        // zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // Calendar.getInstance picks up the new default zone; set keeps the current seconds
            // and milliseconds, which are the same for both times and so cannot change the count.
            Calendar day = Calendar.getInstance();
            day.set(2025, Calendar.MARCH, 8, 23, 0);
            Date before = day.getTime();
            day.set(2025, Calendar.MARCH, 10, 10, 0);
            // From 23:00 on one day to 10:00 two days later, with clocks moving forward an hour in
            // between, 34 hours pass, and 34 divided by 24 is 1; the expected 2 counts calendar
            // dates. The later time is passed first.
            assertEquals(2, DateUtils.daysBetween(day.getTime(), before));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
