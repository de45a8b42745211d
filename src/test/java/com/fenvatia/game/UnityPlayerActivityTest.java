/*
 * Drives the game activity's Unity-facing methods and Android's callbacks under Robolectric, and
 * checks their effects through the log, messages sent to Unity, started intents and written files.
 * Each test begins with a freshly set up activity and a cleared log, so its checks see only what
 * the test itself causes. Permission state comes from the shadow application and from system
 * properties overridden for MIUI or EMUI; every override is reset to empty in a finally block so
 * it cannot leak into later tests. The photo tests answer the gallery picker with a file uri or a
 * document uri served by fake providers, then read the JPEG written under SAVED.
 */
package com.fenvatia.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Permission;

/**
 * The methods the game's Unity side calls, and the callbacks Android makes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private static final String MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String EMUI_VERSION = "ro.build.version.emui";
    /**
     * Folder the picked image is expected in; the file name inside it comes from the latest
     * "realimage" message to Unity.
     */
    private static final String SAVED = "/mnt/sdcard/Android/data/com.fenvatia.game/files/zhu_shen_huan_xiang/SugestBackTexture";
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Application app;
    /**
     * Rebuilt before every test; tests step it through further lifecycle states.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Granted earlier, so the start-up phone-state request does not stand open.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        controller = GameApp.launcher().setup();
        activity = controller.get();
        // Clearing after setup drops the start-up lines, so assertLogged sees only what the test
        // triggers.
        ShadowLog.clear();
    }

    /**
     * Passes on one or more matching lines; on none, it fails with the tag and prefix in the
     * message.
     */
    private static void assertLogged(String tag, String prefix) {
        assertFalse(tag + " did not log " + prefix, GameApp.logged(tag, prefix).isEmpty());
    }

    @Test
    public void callbacksReachUnityViewAndYouCai() {
        controller.pause();
        assertLogged("UnityPlayer", "pause");
        assertLogged("YCSDK", "onPause");
        // Returning from the background: each of stop, restart, start and resume must reach YCSDK,
        // and resume must also reach the Unity view.
        controller.stop().restart().start().resume();
        assertLogged("YCSDK", "onStop");
        assertLogged("YCSDK", "onRestart");
        assertLogged("YCSDK", "onStart");
        assertLogged("UnityPlayer", "resume");
        assertLogged("YCSDK", "onResume");

        // A rotation, as Android reports it: the running activity and its Unity view handle it.
        ShadowLog.clear();
        // Copied from the current configuration so only orientation and screen size change; 731 by
        // 411 dp gives a width larger than the height.
        Configuration rotated = new Configuration(activity.getResources().getConfiguration());
        rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
        rotated.screenWidthDp = 731;
        rotated.screenHeightDp = 411;
        controller.configurationChange(rotated);
        // The same instance after the change means the activity handles the rotation itself
        // instead of being recreated; no UnityPlayer quit or created lines confirm that the view
        // was not rebuilt.
        assertSame(activity, controller.get());
        assertLogged("UnityPlayer", "configurationChanged");
        assertLogged("YCSDK", "onConfigurationChanged");
        assertTrue(GameApp.logged("UnityPlayer", "quit").isEmpty());
        assertTrue(GameApp.logged("UnityPlayer", "created").isEmpty());
        // The focus flag must reach the Unity view, which logs it with its value.
        activity.onWindowFocusChanged(true);
        assertLogged("UnityPlayer", "windowFocusChanged true");

        ShadowLog.clear();
        long now = SystemClock.uptimeMillis();
        // Four events: a key event carrying the characters "x", an A key down, a touch down and a
        // generic move. Each must be consumed (true) and injected into the Unity view once, giving
        // four injectEvent lines.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "x", 0, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, 1, 0)));
        assertEquals(4, GameApp.logged("UnityPlayer", "injectEvent").size());

        // Back goes to YCSDK and must not finish the activity.
        activity.onBackPressed();
        assertLogged("YCSDK", "onBackPressed");
        assertFalse(activity.isFinishing());

        Intent next = new Intent("next");
        // The new intent must replace the activity's intent, so getIntent returns it.
        controller.newIntent(next);
        assertSame(next, activity.getIntent());
        assertLogged("YCSDK", "onNewIntent");
        shadowOf(activity).callOnActivityResult(5, Activity.RESULT_OK, null);
        assertLogged("YCSDK", "onActivityResult");
        // The forwarded line must carry request code 7.
        activity.onRequestPermissionsResult(7, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertLogged("YCSDK", "onRequestPermissionsResult 7");

        // Destroying the activity must quit the Unity view and reach YCSDK.
        controller.pause().stop().destroy();
        assertLogged("UnityPlayer", "quit");
        assertLogged("YCSDK", "onDestroy");
    }

    @Test
    public void onChannelIdSendsChannelToUnity() {
        // Unity must get a channel message with channelId as the number 1000 and channelSign
        // "android".
        activity.OnChannelId();

        JSONObject channel = GameApp.unityEvent("channel");
        assertEquals(1000, channel.get("channelId"));
        assertEquals("android", channel.getString("channelSign"));
    }

    @Test
    public void exitRequestTellsUnityThenEndsProcess() {
        // Exit status seen by the security manager; -1 means exit was never reached.
        final int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Vetoing exit keeps the test JVM alive while it records the status; checkPermission is
        // left empty so no other permission check, including restoring the previous manager, is
        // refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            // The veto's SecurityException ends ExitRequest; catching it lets the test check the
            // message Unity was sent before the exit.
            activity.ExitRequest();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }

        assertEquals("success", GameApp.unityEvent("exit").getString("code"));
        // Status 0 must have been requested.
        assertEquals(0, status[0]);
    }

    @Test
    public void checkHasPermissionFollowsGrantsAppOpsAndMiuiCheck() {
        // Storage is not yet granted here, since setup granted only phone state.
        assertFalse(activity.CheckHasPermission(STORAGE));
        shadowOf(app).grantPermissions(STORAGE);
        assertTrue(activity.CheckHasPermission(STORAGE));

        // With ro.miui.ui.version.name set, OSUtils.isMiui must be true and a granted permission
        // must still count as held.
        ShadowSystemProperties.override(MIUI_VERSION, "V12");
        try {
            assertTrue(OSUtils.isMiui());
            assertTrue(activity.CheckHasPermission(STORAGE));
        } finally {
            ShadowSystemProperties.override(MIUI_VERSION, "");
        }

        // An app-op denial wins over a granted permission.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.permissionToOp(STORAGE), Binder.getCallingUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // With the app-op set to MODE_IGNORED, the granted permission must read as not held.
        assertFalse(activity.CheckHasPermission(STORAGE));
    }

    @Test
    public void getLogoByteGivesLogoAsPng() {
        // Expects the four PNG signature bytes 0x89 'P' 'N' 'G', a 64-pixel-wide bitmap, and
        // exactly 0xffe67814 at the pixel (32, 32).
        byte[] png = activity.GetLogoByte();

        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        Bitmap logo = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(64, logo.getWidth());
        assertEquals(0xffe67814, logo.getPixel(32, 32));
    }

    /**
     * Opens the gallery picker as the game does and answers it with the image at that uri.
     */
    private void pick(Uri image) {
        // Callers grant storage first; without it, the activity asks for the permission instead of
        // opening the picker.
        activity.TakePhotoImage();
        // The picker must use request code 101 and ACTION_GET_CONTENT on the external images uri.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());
        // Answers request 101 with RESULT_OK and the given uri as the result's data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    /**
     * Checks that the file Unity was last told of is a JPEG in the app's folder, then deletes it.
     */
    private void assertSavedJpegAndDelete() throws Exception {
        // 0xFF 0xD8 are the JPEG start-of-image bytes; the file is deleted even when a check
        // fails, so later picks start clean.
        File saved = new File(SAVED, GameApp.unityEvent("realimage").getString("fileName"));
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(0xff, in.read());
            assertEquals(0xd8, in.read());
        } finally {
            saved.delete();
        }
    }

    /**
     * Serves image rows (_id from 1, _data), filtered by _id when a selection is given, under the
     * authority of a documents provider.
     */
    private void serveImages(String authority, final String... paths) {
        // Registered under the given authority so queries for its uris reach this provider.
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
                for (int i = 0; i < paths.length; i++) {
                    // Without selection args every row is returned; otherwise only the row whose
                    // 1-based id equals the first arg. For example, arg "2" with two paths yields
                    // only row 2, holding paths[1]. The selection string itself is ignored.
                    if (selectionArgs == null || selectionArgs[0].equals(String.valueOf(i + 1))) {
                        rows.addRow(new Object[]{i + 1, paths[i]});
                    }
                }
                return rows;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
        // Listing a provider with this authority for DocumentsContract.PROVIDER_INTERFACE lets
        // uris of that authority be recognised as documents.
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = authority;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
    }

    /**
     * Writes an 8 by 8 solid red PNG to picked.png in the cache folder; each call overwrites the
     * same file.
     */
    private File redPng() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picked;
    }

    @Test
    public void takePhotoImageSavesPickedImageAndTellsUnity() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Uri picked = Uri.fromFile(redPng());
        pick(picked);
        assertSavedJpegAndDelete();

        // With a file where the folder belongs, the image can't be saved: nothing crashes, Unity isn't told.
        File folder = new File(SAVED);
        for (File left : folder.listFiles()) {
            left.delete();
        }
        assertTrue(folder.delete() && folder.createNewFile());
        try {
            ShadowLog.clear();
            pick(picked);
            // A failed save must send Unity nothing.
            assertTrue(GameApp.unityMessages().isEmpty());
        } finally {
            folder.delete();
        }
    }

    @Test
    public void takePhotoImageResolvesPickedDocumentsToTheChosenImage() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        String picked = redPng().getPath();
        // On EMUI, a media document is the row the picker chose, not the first row of the table.
        serveImages(MediaStore.AUTHORITY, new File(app.getCacheDir(), "none.png").getPath(), picked);
        // The media documents authority serves no rows; registering it makes the picked uri count
        // as a document.
        serveImages("com.android.providers.media.documents");
        ShadowSystemProperties.override(EMUI_VERSION, "EmotionUI_10");
        try {
            pick(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:2"));
        } finally {
            ShadowSystemProperties.override(EMUI_VERSION, "");
        }
        assertSavedJpegAndDelete();

        // A downloads document whose id is not a number, as newer systems give.
        ShadowLog.clear();
        // Only one path is served; the save must still succeed although the document id "msf:12"
        // is not a number.
        serveImages("com.android.providers.downloads.documents", picked);
        pick(DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "msf:12"));
        assertSavedJpegAndDelete();
    }

    @Test
    public void takePhotoImageWithoutPermissionAsksThenToastsOnDenial() {
        // Without storage permission, TakePhotoImage asks for it with request code 110 instead of
        // opening the picker.
        activity.TakePhotoImage();

        assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Takes one started intent out of the queue, so the null check below sees only what the
        // answer starts.
        shadowOf(activity).getNextStartedActivity();
        GameApp.answerPermissions(activity, PackageManager.PERMISSION_DENIED);
        // A denial shows the toast and starts nothing.
        assertEquals("获取不到相册读写权限，请修改设备权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.TakePhotoImage();
        shadowOf(activity).getNextStartedActivity();
        // A grant must open the picker with request code 101.
        GameApp.answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(101, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void takePhotoImageOnMiuiWithoutPermissionOnlyToasts() {
        // On MIUI the toast shows at once and no permission request is made.
        ShadowSystemProperties.override(MIUI_VERSION, "V12");
        try {
            activity.TakePhotoImage();
        } finally {
            ShadowSystemProperties.override(MIUI_VERSION, "");
        }

        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("获取不到相册读写权限，请修改设备权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onInstallApkStartsInstallerForProviderUri() {
        // The file does not have to exist; only the uri built from its path is checked.
        File apk = new File(app.getFilesDir(), "update/game.apk");
        activity.OnInstallApk(apk.getPath());

        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The path under getFilesDir maps to "files/update/game.apk" under the fileprovider
        // authority, and the installer must be granted read access to it.
        assertEquals(Uri.parse("content://com.fenvatia.game.mrcncn.fileprovider/files/update/game.apk"), installer.getData());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void onMonitorBatteryStateReadsSystemCharge() {
        // A sticky battery broadcast with level 57 of scale 100 must come back from the activity
        // as "57".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));

        assertEquals("57", activity.OnMonitorBatteryState());
    }
}
