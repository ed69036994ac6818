// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which no registry serves. It is
// only constructed and handed to Fabric; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {

    public Crashlytics() {
    }
}
