/*
 * Checks that the application starts the component router, with the permission component first in
 * the pool and a YueeyouiComponent serving ChannelServiceComponent, and that every activity
 * lifecycle step is logged once by RhPlatform. The other tests send game events through the
 * router's entry, as the game does, and read what is sent back to Unity: permission status
 * queries, batched requests, and opening this app's settings screen. Phone state is granted before
 * launch when a test needs the start-up request out of the way.
 */
package sdk.proxy.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratetor.router.component.ChannelServiceComponent;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.pool.ComponentPool;
import com.fenvatia.game.GameApp;
import com.fenvatia.game.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The router's start and the permission component, reached as the game reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionComponentNewTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Granting phone state first keeps the start-up request from being made, so later request
     * checks see only the test's own request.
     */
    private UnityPlayerActivity launchWithPhoneStateGranted() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return GameApp.launcher().setup().get();
    }

    /**
     * Events enter the router by name with a JSON string, the same path the game uses.
     */
    private static void game(String eventName, String json) {
        ToolHelper.gameProxyTool().onGameToProxy(eventName, json);
    }

    @Test
    public void applicationStartsRouterAndActivityStepsReachComponents() throws Exception {
        assertTrue(app instanceof YueeyouApplication);
        // The base context must share the application's resources.
        assertSame(app.getResources(), app.getBaseContext().getResources());
        ComponentPool pool = ComponentPool.getInstance();
        // The permission component must be the first one in the pool.
        assertSame(pool.getComponents().get(0), pool.getComponent(PermissionComponentNew.class));
        assertTrue(pool.getComponent(ChannelServiceComponent.class) instanceof YueeyouiComponent);

        ActivityController<UnityPlayerActivity> controller = GameApp.launcher().setup();
        // Each start step must be logged exactly once for this instance; the activity in the
        // prefix excludes lines from other instances.
        for (String step : new String[]{"onCreate", "onStart", "onResume"}) {
            assertEquals(step, 1, GameApp.logged("RhPlatform", step + " " + controller.get()).size());
        }
        // Takes the activity through the remaining steps; the configuration change sent to the
        // application must also be logged.
        controller.pause().stop().restart().newIntent(new Intent("next"));
        shadowOf(controller.get()).callOnActivityResult(3, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(9, new String[0], new int[0]);
        app.onConfigurationChanged(new Configuration());
        controller.destroy();
        // Each must appear exactly once; the result lines carry request codes 3 and 9, and
        // "onRequestPermissionResult" is matched as logged.
        for (String step : new String[]{"onPause", "onStop", "onRestart", "onNewIntent", "onActivityResult 3",
                "onRequestPermissionResult 9", "onConfigurationChanged", "onDestroy"}) {
            assertEquals(step, 1, GameApp.logged("RhPlatform", step).size());
        }
    }

    @Test
    public void phoneStateIsAskedOnceAtStartAndMarked() throws Exception {
        // Without a pre-grant, the first launch asks for phone state with request code 1001.
        UnityPlayerActivity first = GameApp.launcher().setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);

        // Even a denial stores "read_phone_state" in the preferences named after the package, and
        // the second launch must then make no request.
        GameApp.answerPermissions(first, PackageManager.PERMISSION_DENIED);
        assertEquals("read_phone_state", app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE)
                .getString("read_phone_state", ""));

        UnityPlayerActivity second = GameApp.launcher().setup().get();
        assertNull(shadowOf(second).getLastRequestedPermission());
    }

    @Test
    public void hasSelfPermissionsSendsStatusToUnityAndGame() throws Exception {
        launchWithPhoneStateGranted();
        String json = "{\"permission\":\"" + CAMERA + "\"}";

        // Camera is not yet granted, so the status must be "1", and the same answer must also go
        // out as event_has_self_permission.
        game("doHasSelfPermissions", json);
        JSONObject result = GameApp.unityEvent("doHasSelfPermissions");
        assertEquals("success", result.getString("code"));
        assertEquals(CAMERA, result.getJSONObject("data").getString("permissionName"));
        assertEquals("1", result.getJSONObject("data").getString("status"));
        assertEquals("1", GameApp.unityEvent("event_has_self_permission").getJSONObject("data").getString("status"));

        // Sent under the name event_has_self_permission, the query must be answered with status
        // "2".
        game("event_has_self_permission", json);
        assertEquals("2", GameApp.unityEvent("doHasSelfPermissions").getJSONObject("data").getString("status"));

        shadowOf(app).grantPermissions(CAMERA);
        game("doHasSelfPermissions", json);
        // Once camera is granted, the status must be "0".
        assertEquals("0", GameApp.unityEvent("doHasSelfPermissions").getJSONObject("data").getString("status"));
    }

    @Test
    public void requestPermissionsAsksForEachAndSendsResults() throws Exception {
        UnityPlayerActivity activity = launchWithPhoneStateGranted();

        // Permissions are joined with a backtick and must be requested together, in that order,
        // with request code 1002.
        game("doRequestPermissions", "{\"permission\":\"" + CAMERA + "`" + AUDIO + "\"}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);
        assertArrayEquals(new String[]{CAMERA, AUDIO}, request.requestedPermissions);

        // Camera is granted in the shadow before the answer, so the statuses read "0" for camera
        // and "1" for audio.
        shadowOf(app).grantPermissions(CAMERA);
        GameApp.answerPermissions(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        JSONArray statuses = GameApp.unityEvent("doRequestPermissions").getJSONArray("data");
        assertEquals(CAMERA, statuses.getJSONObject(0).getString("permissionName"));
        assertEquals("0", statuses.getJSONObject(0).getString("status"));
        assertEquals("1", statuses.getJSONObject(1).getString("status"));
        // event_request_permission must carry the same array, sent as a string.
        assertEquals(statuses, JSONArray.parseArray(GameApp.unityEvent("event_request_permission").getString("data")));
        // The request must also log a Router collectEvent line containing eb=p_103.
        assertFalse(GameApp.logged("Router", "collectEvent").get(0).indexOf("eb=p_103") < 0);

        game("event_request_permission", "{}");
        // An event with an empty JSON object must answer Unity with code "fail".
        assertEquals("fail", GameApp.unityEvent("doRequestPermissions").getString("code"));
    }

    @Test
    public void openPermissionSettingShowsThisAppsSettings() throws Exception {
        launchWithPhoneStateGranted();

        // Both event names must open ACTION_APPLICATION_DETAILS_SETTINGS for "package:" plus this
        // app's package.
        for (String event : new String[]{"doOpenPermissionSetting", "event_open_permission_setting"}) {
            game(event, "{}");
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        }
    }
}
