/*
 * Writes the router's info and debug messages to the Android log under the tag Router.
 */
package com.dratetor.router.internal;

import android.util.Log;

public class Debugger {
    private static final String TAG = "Router";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
