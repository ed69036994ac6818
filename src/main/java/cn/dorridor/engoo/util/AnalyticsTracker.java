package cn.dorridor.engoo.util;

public final class AnalyticsTracker {

    /**
     * Created once when the class loads and shared by both session calls.
     */
    private static androidx.test.espresso.idling.CountingIdlingResource tracker = new androidx.test.espresso.idling.CountingIdlingResource("GLOBAL");

    public static void startSession() {
        tracker.increment();
    }

    public static void stopSession() {
        tracker.decrement();
    }
}
