package cn.dorridor.engoo.util;

public final class EspressoIdlingResource {

    /**
     * Created once when the class loads and shared by increment and decrement.
     */
    private static androidx.test.espresso.idling.CountingIdlingResource countingIdlingResource = new androidx.test.espresso.idling.CountingIdlingResource("GLOBAL");

    public static void increment() {
        countingIdlingResource.increment();
    }

    public static void decrement() {
        countingIdlingResource.decrement();
    }
}
