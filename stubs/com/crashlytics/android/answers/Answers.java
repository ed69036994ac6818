// Stand-in for Answers (com.crashlytics.android.answers.Answers), which no registry serves. It sends
// nothing.
package com.crashlytics.android.answers;

public class Answers {

    private static final Answers instance = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return instance;
    }

    /**
     * There is no analytics service here, so the event goes nowhere.
     */
    public void logCustom(CustomEvent event) {
    }
}
