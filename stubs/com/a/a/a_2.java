// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which no registry serves. It is
// only constructed and handed to Fabric; it reports nothing.
package com.a.a;

public class a_2 {

    public a_2() {
    }
}
