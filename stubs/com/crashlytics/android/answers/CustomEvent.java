// Stand-in for Answers' CustomEvent (com.crashlytics.android.answers.CustomEvent), which no
// registry serves.
package com.crashlytics.android.answers;

public class CustomEvent {

    public CustomEvent(String name) {
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return this;
    }
}
