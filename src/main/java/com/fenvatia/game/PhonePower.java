/*
 * Reports the battery charge to the Unity activity as text, and keeps the package name in a static
 * field shared by all instances.
 */
package com.fenvatia.game;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PhonePower {
    UnityPlayerActivity unityActivity;

    public PhonePower(UnityPlayerActivity activity) {
        unityActivity = activity;
        sPackageName = unityActivity.getPackageName();
    }

    static String sPackageName = "";

    /**
     * Reads the system's sticky battery broadcast and returns the charge in whole percent, e.g.
     * "57"; "-1" when the system has not reported it.
     */
    public String MonitorBatteryState() {
        // A null receiver registers nothing and only returns the last sticky battery intent.
        Intent battery = unityActivity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "-1";
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales level to percent with integer division: level 57 of scale 100 gives "57", and 114
        // of 200 also gives "57".
        return String.valueOf(level * 100 / scale);
    }
}
