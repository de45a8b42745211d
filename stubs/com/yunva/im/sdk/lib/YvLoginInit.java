/*
 * Stand-in for the voice chat SDK, which can't be had here: its initialisation only logs.
 */
package com.yunva.im.sdk.lib;

import android.content.Context;
import android.util.Log;

public class YvLoginInit {
    public static void initApplicationOnCreate(Context context, String appId) {
        Log.i("YvLoginInit", "initApplicationOnCreate " + appId + " " + context);
    }
}
