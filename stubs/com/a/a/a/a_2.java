// Stand-in for Answers (com.crashlytics.android.answers.Answers), which no registry serves. It sends
// nothing.
package com.a.a.a;

public class a_2 {

    private static final a_2 instance = new a_2();

    private a_2() {
    }

    /**
     * Answers.getInstance().
     */
    public static a_2 c() {
        return instance;
    }

    /**
     * Answers.logCustom(CustomEvent): there is no analytics service here, so the event goes nowhere.
     */
    public void a(k event) {
    }
}
