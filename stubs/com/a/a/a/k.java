// Stand-in for Answers' CustomEvent (com.crashlytics.android.answers.CustomEvent), which no
// registry serves.
package com.a.a.a;

public class k {

    public k(String name) {
    }

    /**
     * CustomEvent.putCustomAttribute(String, String).
     */
    public k a(String key, String value) {
        return this;
    }
}
