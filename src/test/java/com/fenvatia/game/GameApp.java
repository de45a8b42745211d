/*
 * Test helpers that start the app through Robolectric the way the launcher would, then read
 * results back from ShadowLog. Messages to Unity are found as log lines under the UnityPlayer tag
 * with a fixed prefix, and are parsed as JSON. Other output is matched by tag and prefix. Captured
 * logs accumulate across calls, so helpers see everything logged so far, and unityEvent therefore
 * returns the newest match.
 */
package com.fenvatia.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does and reads what reached the Unity side and the stand-ins, from the
 * log.
 */
public final class GameApp {
    /**
     * Prefix of each log line that carries a message to Unity; the JSON starts right after it.
     */
    private static final String TO_UNITY = "UnitySendMessage SDKProxyManager.OnMsgFromSDKFZLProxy ";

    private GameApp() {
    }

    /**
     * The manifest's launcher activity, built with the launcher's intent and not yet created.
     */
    public static ActivityController<UnityPlayerActivity> launcher() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Looked up from the manifest rather than named, so the test follows whichever activity is
        // the launcher. That activity must extend UnityPlayerActivity, or asSubclass throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(UnityPlayerActivity.class), launch);
    }

    /**
     * Answers the activity's open permission request as the system's dialog does.
     */
    public static void answerPermissions(Activity activity, int... grantResults) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grantResults);
        // Delivers the answer through the same activity-result path the real permission dialog
        // uses, so the activity's onRequestPermissionsResult runs with the request's own code.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    public static List<JSONObject> unityMessages() {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(TO_UNITY)) {
                messages.add(JSON.parseObject(item.msg.substring(TO_UNITY.length())));
            }
        }
        return messages;
    }

    /**
     * The last message of that event that reached Unity.
     */
    public static JSONObject unityEvent(String eventName) {
        JSONObject found = null;
        for (JSONObject message : unityMessages()) {
            if (eventName.equals(message.getString("eventName"))) {
                found = message;
            }
        }
        // Fails the test, naming the event, when Unity never got it.
        assertTrue("Unity got no " + eventName + " event", found != null);
        return found;
    }

    /**
     * The messages logged under the tag that start with the prefix.
     */
    public static List<String> logged(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }
}
