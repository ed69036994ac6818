// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which no registry serves. Only the call the
// app makes exists; it starts nothing and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static final Fabric instance = new Fabric();

    private Fabric() {
    }

    /**
     * Here it only returns the one instance.
     */
    public static Fabric with(Context context, Object... kits) {
        return instance;
    }
}
