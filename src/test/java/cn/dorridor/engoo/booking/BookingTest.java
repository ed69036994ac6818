/*
 * Exercises booking from the home tab through to the test server's store. The tests cover a new
 * booking with a chosen material, editing and then cancelling an existing booking, a slot taken by
 * another member meanwhile, and a member with no lessons left. openHome logs in, lets the launcher
 * pass its splash delay, and builds MainActivity from the intent it started. It then waits until
 * the home list stops refreshing. follow and openBooking build each next screen from the intent
 * its caller started. The checks read the data-bound fragment views through binding, and read the
 * store's books, lessons and remaining-lesson counts directly.
 */
package cn.dorridor.engoo.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.dorridor.engoo.AppTest;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.Screens;
import cn.dorridor.engoo.activities.BookingActivity;
import cn.dorridor.engoo.activities.IncomingLessonDetailActivity;
import cn.dorridor.engoo.activities.IntroductionActivity;
import cn.dorridor.engoo.activities.LessonPlanListActivity;
import cn.dorridor.engoo.activities.MainActivity;
import cn.dorridor.engoo.activities.MaterialSelectActivity;
import cn.dorridor.engoo.databinding.FragmentBookingBinding;
import cn.dorridor.engoo.databinding.IncomingLessonDetailBinding;
import cn.dorridor.engoo.databinding.IncomingLessonListBinding;
import cn.dorridor.engoo.network.ApiException;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingTest extends AppTest {
    /**
     * The controller is kept so a test can pause and resume the home screen, which makes it reload
     * its list.
     */
    private ActivityController<MainActivity> homeController;

    private static <T extends ViewDataBinding> T binding(FragmentActivity activity, int id) {
        // Finds the fragment in the given container and returns the binding attached to its root
        // view. This fails if no fragment is there yet.
        return DataBindingUtil.getBinding(activity.getSupportFragmentManager().findFragmentById(id).getView());
    }

    /** Builds the activity that {@code from} started last, checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        // The class is checked before building, so a wrong screen fails here with both class names
        // rather than later.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** From the launcher, logged in: the home tab once its list has loaded. */
    private MainActivity openHome(String email) {
        login(email);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(intro).getNextStartedActivity();
        // MainActivity is set up from the intent the introduction started, so it gets the same
        // extras as on a real launch.
        homeController = Robolectric.buildActivity(MainActivity.class, started).setup();
        MainActivity main = homeController.get();
        IncomingLessonListBinding home = binding(main, R.id.container_main);
        // The home list is ready once its refresh spinner stops.
        await(() -> !home.refreshLayout.isRefreshing());
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return ((IncomingLessonListBinding) binding(main, R.id.container_main)).bookList;
    }

    /** The booking screen as the teacher calendar opens it, once the lesson has loaded. */
    private static BookingActivity openBooking(Activity from, long lessonId) {
        // start launches from `from`, so follow reads the started intent back from that activity.
        BookingActivity.start(from, lessonId);
        BookingActivity booking = follow(from, BookingActivity.class);
        FragmentBookingBinding form = binding(booking, R.id.fragment_container);
        // The form is ready when its lesson is bound. A lesson that cannot be booked closes the
        // screen instead, so either condition ends the wait.
        await(() -> form.lesson != null || booking.isFinishing());
        return booking;
    }

    /**
     * Searches the store's bookings one by one. Null means the lesson has no booking.
     */
    private static Store.Book bookOf(Store store, long lessonId) {
        for (Store.Book book : store.books()) {
            if (book.lessonId == lessonId) {
                return book;
            }
        }
        return null;
    }

    @Test
    public void bookedLessonWithMaterialShowsOnHomeAndServer() {
        MainActivity main = openHome("alice@example.com");
        Store.Member alice = server.store().member("alice@example.com");
        // freeLesson(1) gives a lesson from the store that is not booked. The booking screen is
        // opened with its id.
        long lessonId = server.store().freeLesson(1).id;

        BookingActivity booking = openBooking(main, lessonId);
        FragmentBookingBinding form = binding(booking, R.id.fragment_container);
        form.materialRadio.performClick();
        // The material radio opens the picker for a result. Its intent is then used to build a
        // real MaterialSelectActivity.
        Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
        MaterialSelectActivity picker = Robolectric.buildActivity(MaterialSelectActivity.class, pick).setup().get();
        ListView materials = (ListView) picker.findViewById(R.id.list_material);
        // Waits until the material list has loaded its five entries, then clicks the one at
        // position 1.
        await(() -> materials.getAdapter().getCount() == 5);
        materials.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is handed to the booking screen by hand. The looper run then lets
        // the screen bind the chosen material's name.
        shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("商务英语", form.materialNameText.getText().toString());

        form.monthlyPlanButton.performClick();
        await(booking::isFinishing);
        Store.Book stored = bookOf(server.store(), lessonId);
        // The stored booking records the lesson style the chosen material gave and the monthly
        // plan as its way. Alice's remaining lessons go down to 19.
        assertEquals(5, stored.lessonStyle);
        assertEquals(Store.Way.MONTHLY, stored.way);
        assertEquals(19, alice.remainingLessons);

        MainActivity home = follow(booking, MainActivity.class);
        // The booking screen then opens the home screen. The test waits until its reloaded list
        // has four adapter items, then looks for the upcoming-lesson count and the teacher's name
        // on screen.
        await(() -> list(home).getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.texts(home).contains("Upcoming lessons: 2"));
        assertTrue(Screens.texts(home).contains("Maria Santos"));
    }

    /**
     * Opens the material picker and answers it with RESULT_CANCELED and no data, as a back press
     * would.
     */
    private static void cancelPicker(BookingActivity booking, FragmentBookingBinding form) {
        form.materialRadio.performClick();
        Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
        shadowOf(booking).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailEditsThenCancelsBookingAndGivesLessonBack() {
        MainActivity main = openHome("alice@example.com");
        Store.Member alice = server.store().member("alice@example.com");
        // The same Store.Book object is checked again after the edit, so the server's changes show
        // on it directly.
        Store.Book seeded = server.store().books().stream().filter(b -> b.lessonStyle == 6).findFirst().get();

        // Tapping the row at adapter position 1 opens that booking's detail.
        list(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        IncomingLessonDetailActivity detail = follow(main, IncomingLessonDetailActivity.class);
        IncomingLessonDetailBinding shown = binding(detail, R.id.fragment_container);
        await(() -> shown.book != null);
        assertEquals("Travel phrases, please.", shown.studentWishText.getText().toString());

        shown.editButton.performClick();
        BookingActivity edit = follow(detail, BookingActivity.class);
        FragmentBookingBinding form = binding(edit, R.id.fragment_container);
        await(() -> form.book != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The action button starts disabled because nothing has changed yet.
        assertFalse(form.actionButton.isEnabled());
        // A cancelled material picker leaves the booked material, or the free talk chosen before it.
        cancelPicker(edit, form);
        assertTrue(form.materialRadio.isChecked());
        assertFalse(form.actionButton.isEnabled());
        form.freeTalkRadio.performClick();
        cancelPicker(edit, form);
        assertTrue(form.freeTalkRadio.isChecked());
        form.studentWishEdit.setText("Idioms, please.");
        // Changing the wish enables saving. The saved booking then has the style that free talk
        // maps to, which is 2, and the new wish.
        assertTrue(form.actionButton.isEnabled());
        form.actionButton.performClick();
        await(edit::isFinishing);
        assertEquals(2, seeded.lessonStyle);
        assertEquals("Idioms, please.", seeded.studentWish);

        // The cancel button asks for confirmation first. The looper run shows the dialog, and its
        // positive button confirms.
        shown.cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(detail::isFinishing);
        assertNull(bookOf(server.store(), seeded.lessonId));
        // The booking is removed and one lesson is given back to Alice, which leaves 21.
        assertEquals(21, alice.remainingLessons);
        // Back on the home tab, the list no longer has it.
        homeController.pause().resume();
        // The reloaded list drops to two adapter items, and the container for no bookings becomes
        // visible.
        await(() -> list(main).getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, ((IncomingLessonListBinding) binding(main, R.id.container_main)).bookNotFoundContainer.getVisibility());
        // The lesson itself stays in the store with no booking id, so it can be booked again.
        assertTrue(server.store().lessons().stream().anyMatch(l -> l.id == seeded.lessonId && l.bookId == null));
        // Without incoming lessons, the action button goes on to find a teacher.
        ((IncomingLessonListBinding) binding(main, R.id.container_main)).actionButton.performClick();
        assertEquals(R.id.navigation_search,
                ((android.support.design.widget.BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
    }

    /** A failed booking reads the server's message from the error body; a proxy's page has none. */
    @Test
    public void anErrorPageThatIsNotJsonGivesNoServerMessage() {
        // Builds a 502 response whose body is an HTML page rather than JSON.
        retrofit2.Response<Object> page = retrofit2.Response.error(502,
                okhttp3.ResponseBody.create(okhttp3.MediaType.parse("text/html"), "<html><body>Bad Gateway</body></html>"));
        ApiException error = new ApiException(new retrofit2.adapter.rxjava.HttpException(page));
        assertEquals(502, error.code());
        // Without a JSON body, errorMessage gives an empty string, while the status code is still
        // kept.
        assertEquals("", error.errorMessage());
    }

    @Test
    public void slotTakenMeanwhileShowsServerMessage() {
        MainActivity main = openHome("alice@example.com");
        long lessonId = server.store().freeLesson(1).id;
        BookingActivity booking = openBooking(main, lessonId);
        // Bob takes the slot while Alice is still choosing.
        server.store().postBook(server.store().member("bob@example.com").id,
                JsonParser.parseString("{\"lesson_id\":" + lessonId + "}").getAsJsonObject());

        ((FragmentBookingBinding) binding(booking, R.id.fragment_container)).monthlyPlanButton.performClick();
        // The booking attempt fails. The server's message appears as a toast, and the screen stays
        // open.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This lesson is already booked.", ShadowToast.getTextOfLatestToast());
        assertFalse(booking.isFinishing());

        // Opened again, the taken lesson only shows why and closes.
        BookingActivity again = openBooking(main, lessonId);
        // openBooking returns as soon as the screen finishes, so this check runs without any form
        // having loaded.
        assertTrue(again.isFinishing());
    }

    @Test
    public void noLessonsLeftOffersPurchase() {
        MainActivity main = openHome("bob@example.com");
        // The store's member object is changed after the home screen has loaded, so the next
        // booking screen sees zero lessons.
        server.store().member("bob@example.com").remainingLessons = 0;

        BookingActivity booking = openBooking(main, server.store().freeLesson(1).id);
        // The looper run lets the purchase offer appear. Its positive button opens the lesson plan
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(booking.getString(R.string.billing_induction_message),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LessonPlanListActivity.class.getName(),
                shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
    }
}
