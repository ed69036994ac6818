package cn.dorridor.engoo.util;

public final class AnalyticsTracker {

    /**
     * Created once when the class loads and shared by both session calls.
     */
    private static android.support.b.a.a.a_2 tracker = new android.support.b.a.a.a_2("GLOBAL");

    public static void startSession() {
        tracker.a();
    }

    public static void stopSession() {
        tracker.b();
    }
}
