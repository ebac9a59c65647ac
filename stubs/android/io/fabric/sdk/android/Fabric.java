// Stand-in for io.fabric.sdk.android.Fabric (the Fabric SDK, which no registry here serves):
// with() starts no remote service; it notes each kit it was given in the device log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private static final String TAG = "Fabric";

    private Fabric() {
    }

    /**
     * Returns nothing here; the library's with returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i(TAG, "Started " + kit.getClass().getSimpleName()
                    + " for " + context.getPackageName());
        }
    }
}
