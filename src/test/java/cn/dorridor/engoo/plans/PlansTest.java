/*
 * Robolectric tests of the lesson plan screen, the plan list with its per-type pages, the plan
 * card dialog and the payment screen, run against the inherited server and its store. Each test
 * logs in and reaches LessonPlanActivity from MainActivity through lessonPlanOf. It then walks on
 * with openPlanList and openPayment, each building the next activity from the intent the previous
 * one started, checked by next. Payment tests flip WXAPIFactory's test switch for the WeChat app
 * and read the store's subscription logs; resetWeChat sets that switch back after each test. Tests
 * that stop the server restart it on the same port in a finally block.
 */
package cn.dorridor.engoo.plans;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.dorridor.engoo.AppTest;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.BookingActivity;
import cn.dorridor.engoo.activities.LessonPlanActivity;
import cn.dorridor.engoo.activities.LessonPlanListActivity;
import cn.dorridor.engoo.activities.MainActivity;
import cn.dorridor.engoo.activities.PaymentPlanActivity;
import cn.dorridor.engoo.databinding.ActivityBookingBinding;
import cn.dorridor.engoo.databinding.ActivityLessonPlanListBinding;
import cn.dorridor.engoo.databinding.FragmentLessonPlanBinding;
import cn.dorridor.engoo.databinding.FragmentLessonPlanListBinding;
import cn.dorridor.engoo.databinding.FragmentPaymentPlanBinding;
import cn.dorridor.engoo.databinding.LessonPlanListBinding;
import cn.dorridor.engoo.databinding.PartialLessonPlanCardBinding;
import cn.dorridor.engoo.models.Plan;
import cn.dorridor.engoo.wxapi.WXPayEntryActivity;
import server.ApiServer;
import server.Store;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson plan, the plan list, the plan card and paying for a plan, reached from the main screen
 * as the settings tab does (LessonPlanActivity.start) and tapped through from there.
 */
public class PlansTest extends AppTest {

    /**
     * Runs after every test, setting the WeChat switch back to false and -2; it is set through a
     * static method and would otherwise carry into the next test.
     */
    @After
    public void resetWeChat() {
        WXAPIFactory.setWXAppForTest(false, -2);
    }

    private static <T extends ViewDataBinding> T binding(FragmentActivity activity) {
        return DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
    }

    /**
     * Takes the next started intent and asserts its target class; when nothing was started, the
     * null intent fails with a NullPointerException.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private FragmentLessonPlanBinding loaded(LessonPlanActivity activity) {
        FragmentLessonPlanBinding binding = binding(activity);
        // Waits both for the member to be bound and for the connection view to leave VISIBLE
        // before the screen counts as loaded.
        await(() -> binding.member != null && binding.connectionView.getVisibility() != View.VISIBLE);
        return binding;
    }

    /** Taps upgrade on the lesson plan and opens the plan list it starts, loaded. */
    private LessonPlanListActivity openPlanList(LessonPlanActivity lessonPlan) {
        FragmentLessonPlanBinding binding = loaded(lessonPlan);
        // Upgrade must start LessonPlanListActivity, checked by next.
        binding.upgradeButton.performClick();
        Intent started = next(lessonPlan, LessonPlanListActivity.class);
        LessonPlanListActivity list = Robolectric.buildActivity(LessonPlanListActivity.class, started).setup().get();
        FragmentLessonPlanListBinding listBinding = binding(list);
        // A native page with more than one row, a header plus at least one plan, is taken as the
        // sign that the plans have been filled in.
        await(() -> listBinding.connectionView.getVisibility() != View.VISIBLE && page(list, Plan.PlanType.NATIVE).getCount() > 1);
        return list;
    }

    private static ListView page(LessonPlanListActivity list, Plan.PlanType type) {
        // Pager children are matched by the PlanType held in their tag, compared by reference as
        // enum constants are singletons; a page not yet created fails with an AssertionError.
        ViewGroup pager = ((FragmentLessonPlanListBinding) binding(list)).pager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getTag() == type) {
                return ((LessonPlanListBinding) DataBindingUtil.getBinding(pager.getChildAt(i))).listLessonPlan;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Titles of the plans and the category headers of one tab, in list order. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Footer rows are left out; plans give their title, and any other item, a category header,
        // is written as "# " plus its string form, as the expected lists spell it.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows.add(item instanceof Plan ? ((Plan) item).title : "# " + item);
        }
        return rows;
    }

    private static int rowOf(ListView list, String title) {
        // Returns indexOf's result, -1 when no row has that title.
        return rows(list).indexOf(title);
    }

    /** Taps a plan in the list and opens the payment screen it starts. */
    private ActivityController<PaymentPlanActivity> openPayment(LessonPlanListActivity list, Plan.PlanType type, String title) {
        ListView plans = page(list, type);
        int row = rowOf(plans, title);
        // The row view is made by the adapter's getView so the click listener receives a real view
        // for that position.
        plans.performItemClick(plans.getAdapter().getView(row, null, plans), row, plans.getAdapter().getItemId(row));
        Intent started = next(list, PaymentPlanActivity.class);
        return Robolectric.buildActivity(PaymentPlanActivity.class, started).setup();
    }

    private LessonPlanActivity lessonPlanOf(String email) {
        login(email);
        // The settings tab's plan row, on the main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is the caller here, and next reads back the intent start fires from it.
        LessonPlanActivity.start(main);
        Intent started = next(main, LessonPlanActivity.class);
        return Robolectric.buildActivity(LessonPlanActivity.class, started).setup().get();
    }

    /** Lets the payment stand-in's background thread answer, then runs what it posted. */
    private static void settle() {
        // The deadline is fixed before the await, so the wait lasts about 500 ms of real time
        // whatever await does between polls.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Yields null when no dialog has been shown or it has no android.R.id.message view, so
        // callers compare with the expected string's equals.
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void lessonPlanShowsTheMembersPlanAndTickets() {
        LessonPlanActivity activity = lessonPlanOf("alice@example.com");
        FragmentLessonPlanBinding binding = loaded(activity);
        // The member is expected to hold one regular and one native ticket batch, shown as 3 and 1
        // tickets; texts walks nested groups, so the count may sit inside a child layout.
        assertTrue(binding.textStatus.getText().toString().startsWith("monthly plan, 1 lesson(s) a day"));
        assertEquals(View.VISIBLE, binding.textPlanPeriod.getVisibility());
        assertEquals(1, binding.containerTickets.getChildCount());
        assertEquals(1, binding.containerNativeTickets.getChildCount());
        assertTrue(texts(binding.containerTickets).contains("3 tickets"));
        assertTrue(texts(binding.containerNativeTickets).contains("1 tickets"));
        // With a plan and both kinds of tickets present, each "no ..." layout must be gone.
        assertEquals(View.GONE, binding.layoutNoLessonPlan.getVisibility());
        assertEquals(View.GONE, binding.layoutNoTickets.getVisibility());
        assertEquals(View.GONE, binding.layoutNoNativeTickets.getVisibility());
    }

    @Test
    public void lessonPlanSaysWhatTheMemberHasNot() {
        // Bob has no plan; here he holds tickets but no native ones.
        Store.Member bob = server.store().member("bob@example.com");
        // Adds one of the other member's non-native batches to bob's, so he holds regular tickets
        // but no native ones; the same batch object now sits in both lists.
        bob.batches.add(server.store().member("alice@example.com").batches.stream().filter(b -> !b.nativeTicket).findFirst().get());
        FragmentLessonPlanBinding binding = loaded(lessonPlanOf("bob@example.com"));
        // Expected: the no-plan layout shown, tickets present, and the native-tickets layout shown
        // as missing.
        assertEquals(View.VISIBLE, binding.layoutNoLessonPlan.getVisibility());
        assertEquals(View.GONE, binding.layoutNoTickets.getVisibility());
        assertEquals(View.VISIBLE, binding.layoutNoNativeTickets.getVisibility());
    }

    @Test
    public void planListShowsTheServersPlansByTypeAndOpensPayment() {
        LessonPlanListActivity list = openPlanList(lessonPlanOf("alice@example.com"));
        // Monthly plans grouped by lessons a day, each group by its days.
        assertEquals(java.util.Arrays.asList("# 1 lessons a day", "1 lesson a day, 30 days", "1 lesson a day, 90 days",
                "# 2 lessons a day", "2 lessons a day, 30 days", "2 lessons a day, 90 days"), rows(page(list, Plan.PlanType.MONTHLY)));
        assertEquals(java.util.Arrays.asList("# Plans", "5 tickets", "10 tickets"), rows(page(list, Plan.PlanType.TICKET)));
        assertEquals(java.util.Arrays.asList("# Plans", "3 native tickets"), rows(page(list, Plan.PlanType.NATIVE)));
        ListView monthly = page(list, Plan.PlanType.MONTHLY);
        // Not purchasable and not a ticket sale: shown, but not tappable.
        assertFalse(monthly.getAdapter().isEnabled(rowOf(monthly, "2 lessons a day, 90 days")));
        // Row 1 of the ticket page, the first plan after its header, must be enabled.
        assertTrue(page(list, Plan.PlanType.TICKET).getAdapter().isEnabled(1));

        // The payment screen must show the chosen plan's title and price, with pay still disabled
        // before any payment method is chosen.
        PaymentPlanActivity payment = openPayment(list, Plan.PlanType.TICKET, "10 tickets").get();
        FragmentPaymentPlanBinding binding = binding(payment);
        assertEquals("10 tickets", binding.textTitle.getText().toString());
        assertEquals("¥179.00", binding.textPrice.getText().toString());
        assertFalse(binding.payButton.isEnabled());
    }

    @Test
    public void planCardShowsTheMembersLessonsAndTickets() {
        LessonPlanListActivity list = openPlanList(lessonPlanOf("alice@example.com"));
        // The activity's root binding comes from the first child of android.R.id.content, where
        // the layout is set.
        View content = ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        ((ActivityLessonPlanListBinding) DataBindingUtil.getBinding(content)).actionUser.performClick();
        // The card is shown in a dialog fragment; loadedCard waits for it and for its progress bar
        // to go.
        PartialLessonPlanCardBinding card = loadedCard(list);
        // The expected counts follow this member's data in the store.
        assertEquals("20 lessons", card.textRemainingLessons.getText().toString());
        assertEquals("3 tickets", card.textTransferTickets.getText().toString());
        assertEquals("1 tickets", card.textNativeTickets.getText().toString());
        // Shown over the plan list itself, its rows open nothing.
        ((View) card.textTransferTickets.getParent()).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void planCardOnTheBookingScreenOpensEachRowsPlans() {
        login("alice@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts booking for a free lesson taken from the store, from MainActivity as the caller.
        BookingActivity.start(main, server.store().freeLesson(1).id);
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, next(main, BookingActivity.class)).setup().get();
        View content = ((ViewGroup) booking.findViewById(android.R.id.content)).getChildAt(0);
        ((ActivityBookingBinding) DataBindingUtil.getBinding(content)).bookingImage.performClick();
        PartialLessonPlanCardBinding card = loadedCard(booking);
        ((View) card.textTransferTickets.getParent()).performClick();
        // From the booking screen, the ticket row opens the plan list with TICKET in plan_type,
        // and the native row with NATIVE.
        assertEquals(Plan.PlanType.TICKET, next(booking, LessonPlanListActivity.class).getSerializableExtra("plan_type"));
        ((View) card.textNativeTickets.getParent()).performClick();
        assertEquals(Plan.PlanType.NATIVE, next(booking, LessonPlanListActivity.class).getSerializableExtra("plan_type"));
    }

    private static PartialLessonPlanCardBinding loadedCard(FragmentActivity activity) {
        // Calls cardOf on every poll, since the dialog's content view may be set only after the
        // fragment exists.
        await(() -> cardOf(activity) != null && cardOf(activity).progressBar.getVisibility() == View.GONE);
        return cardOf(activity);
    }

    private static PartialLessonPlanCardBinding cardOf(FragmentActivity activity) {
        // Takes the first DialogFragment that has a dialog; null when there is none or its content
        // is still empty.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ViewGroup content = ((DialogFragment) fragment).getDialog().findViewById(android.R.id.content);
                return content.getChildCount() == 0 ? null : DataBindingUtil.getBinding(content.getChildAt(0));
            }
        }
        return null;
    }

    @Test
    public void payingWithAlipayEndsUnpaidAndLeavesThePlanAsItWas() {
        LessonPlanListActivity list = openPlanList(lessonPlanOf("alice@example.com"));
        Store.Member alice = server.store().member("alice@example.com");
        // Keeps the plan end so the test can show an unpaid payment leaves it unchanged.
        java.time.Instant planEnd = alice.planEnd;
        PaymentPlanActivity payment = openPayment(list, Plan.PlanType.MONTHLY, "1 lesson a day, 30 days").get();
        FragmentPaymentPlanBinding binding = binding(payment);
        binding.alipayRadio.performClick();
        // Waits until pay is enabled after the Alipay radio is tapped, before tapping pay.
        await(binding.payButton::isEnabled);
        binding.payButton.performClick();
        // One subscription log means the app has asked the server to start the payment; settle
        // then gives the Alipay answer time to come back.
        await(() -> server.store().logs().size() == 1);
        settle();

        Store.SubscriptionLog log = server.store().logs().get(0);
        assertEquals("alipay", log.service);
        // The log must name alipay and the chosen plan's id, 1, and stay unpaid.
        assertEquals(1L, log.planId);
        assertFalse(log.paid);
        assertEquals(planEnd, alice.planEnd);
        // Alipay's answer is "cancelled": no message, and the screen stays.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(payment.isFinishing());
    }

    @Test
    public void weChatWithoutTheAppShowsItsNotInstalledDialog() {
        LessonPlanListActivity list = openPlanList(lessonPlanOf("alice@example.com"));
        PaymentPlanActivity payment = openPayment(list, Plan.PlanType.NATIVE, "3 native tickets").get();
        FragmentPaymentPlanBinding binding = binding(payment);
        // This test does not turn the WeChat app on, and paying must end in the not_installed_app
        // dialog, after the server has logged an unpaid wechat request.
        binding.wechatRadio.performClick();
        binding.payButton.performClick();
        await(() -> payment.getString(R.string.not_installed_app).equals(dialogMessage()));
        assertEquals("wechat", server.store().logs().get(0).service);
        assertFalse(server.store().logs().get(0).paid);
    }

    @Test
    public void weChatsPaidAnswerThroughItsCallbackShowsSuccess() {
        LessonPlanListActivity list = openPlanList(lessonPlanOf("alice@example.com"));
        PaymentPlanActivity payment = openPayment(list, Plan.PlanType.TICKET, "5 tickets").get();
        // Turns the WeChat app on after the payment screen opened and before pay is tapped, with
        // the code the callback below delivers.
        WXAPIFactory.setWXAppForTest(true, 0);
        FragmentPaymentPlanBinding binding = binding(payment);
        binding.wechatRadio.performClick();
        binding.payButton.performClick();
        await(() -> server.store().logs().size() == 1);
        // WeChat comes back through its callback activity.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(payment.getString(R.string.successful_to_purchase), ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
    }

    @Test
    public void aPaymentTheServerReportsPaidShowsSuccessAndTheNewPlan() {
        LessonPlanActivity lessonPlan = lessonPlanOf("bob@example.com");
        LessonPlanListActivity list = openPlanList(lessonPlan);
        ActivityController<PaymentPlanActivity> payment = openPayment(list, Plan.PlanType.MONTHLY, "2 lessons a day, 30 days");
        // Set as in pendingPayment, so here the paid state must come from the server rather than
        // from a callback.
        WXAPIFactory.setWXAppForTest(true, -2);
        FragmentPaymentPlanBinding binding = binding(payment.get());
        binding.wechatRadio.performClick();
        binding.payButton.performClick();
        await(() -> server.store().logs().size() == 1);
        // Paid with the provider; the user comes back before WeChat's callback, so the screen asks.
        server.store().markPaid(server.store().logs().get(0).id);
        payment.pause().resume();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(payment.get().getString(R.string.successful_to_purchase), ShadowToast.getTextOfLatestToast());
        assertTrue(payment.get().isFinishing());

        // The result goes back through the list to the lesson plan, which reloads.
        Intent toPayment = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(toPayment, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
        Intent toList = shadowOf(lessonPlan).getNextStartedActivityForResult().intent;
        shadowOf(lessonPlan).receiveResult(toList, shadowOf(list).getResultCode(), null);
        FragmentLessonPlanBinding plan = binding(lessonPlan);
        // The lesson plan must reload and show the new plan with two lessons a day.
        await(() -> plan.textStatus.getText().toString().startsWith("monthly plan, 2 lesson(s) a day"));
    }

    /** A WeChat payment sent and not yet answered, as when the user comes back before WeChat does. */
    private ActivityController<PaymentPlanActivity> pendingPayment() {
        // Returns the controller rather than the activity so callers can pause and resume it to
        // trigger the payment check.
        LessonPlanListActivity list = openPlanList(lessonPlanOf("alice@example.com"));
        ActivityController<PaymentPlanActivity> payment = openPayment(list, Plan.PlanType.MONTHLY, "1 lesson a day, 30 days");
        WXAPIFactory.setWXAppForTest(true, -2);
        FragmentPaymentPlanBinding binding = binding(payment.get());
        binding.wechatRadio.performClick();
        binding.payButton.performClick();
        await(() -> server.store().logs().size() == 1);
        return payment;
    }

    @Test
    public void aFailedPaymentCheckOffersRetryAndCancelAborts() {
        ActivityController<PaymentPlanActivity> payment = pendingPayment();
        // Keeps the port so the finally block can restart the server on it for the tests that
        // follow.
        int port = server.port();
        server.stop();
        try {
            // Coming back triggers the check, which fails against the stopped server and must show
            // the failed_check_purchase_condition dialog.
            payment.pause().resume();
            await(() -> payment.get().getString(R.string.failed_check_purchase_condition).equals(dialogMessage()));
            ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
            await(() -> ShadowToast.getLatestToast() != null);
            // The negative button aborts: a cancel toast shows and the screen finishes.
            assertEquals(payment.get().getString(R.string.cancel_check_purchase_condition), ShadowToast.getTextOfLatestToast());
            assertTrue(payment.get().isFinishing());
            // Aborted, the payment is not checked again.
            payment.pause().resume();
            settle();
            // The latest dialog must not be showing, so resuming raised no new check.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server = ApiServer.start(port);
        }
    }

    @Test
    public void aPaymentCheckFailingAfterThreeRetriesAbortsAndLeavesNoDialog() {
        ActivityController<PaymentPlanActivity> payment = pendingPayment();
        String failed = payment.get().getString(R.string.failed_check_purchase_condition);
        int port = server.port();
        server.stop();
        try {
            payment.pause().resume();
            Dialog[] asked = new Dialog[1];
            // Three positive taps retry three times; each await waits for a dialog other than the
            // one just answered, so every retry's dialog is counted once.
            for (int retry = 0; retry < 3; retry++) {
                await(() -> ShadowDialog.getLatestDialog() != asked[0] && failed.equals(dialogMessage()));
                asked[0] = ShadowDialog.getLatestDialog();
                ((android.support.v7.app.AlertDialog) asked[0]).getButton(Dialog.BUTTON_POSITIVE).performClick();
            }
            // After the third failed retry the check gives up with the cancel toast and the screen
            // finishes.
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(payment.get().getString(R.string.cancel_check_purchase_condition), ShadowToast.getTextOfLatestToast());
            assertTrue(payment.get().isFinishing());
            // The last check's progress dialog is gone with it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server = ApiServer.start(port);
        }
    }

    /**
     * Collects TextView texts depth first, descending into nested groups, so a count is found
     * however the ticket rows are laid out.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) child));
            }
        }
        return texts;
    }
}
