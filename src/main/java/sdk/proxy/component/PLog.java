/*
 * Writes info messages to the Android log under the tag PLog.
 */
package sdk.proxy.component;

import android.util.Log;

public class PLog {
    private static final String TAG = "PLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
