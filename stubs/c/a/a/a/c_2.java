// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which no registry serves. Only the call the
// app makes exists; it starts nothing and reports nothing.
package c.a.a.a;

import android.content.Context;

public class c_2 {

    private static final c_2 instance = new c_2();

    private c_2() {
    }

    /**
     * Fabric.with(Context, Kit...): here it only returns the one instance.
     */
    public static c_2 a(Context context, Object... kits) {
        return instance;
    }
}
