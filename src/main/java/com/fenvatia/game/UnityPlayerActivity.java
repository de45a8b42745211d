/*
 * Hosts the Unity player and routes Android callbacks to it and to the bundled SDKs. onCreate
 * finishes a second launcher copy; otherwise it starts the splash, builds the ImageManage,
 * PhonePower and InstallApk helpers and the UnityPlayer view, and sets bolInit last. Lifecycle
 * callbacks reach UnityPlayer only once bolInit is set, while most also go to YouCaiSdk and some
 * to ActivityLifecycleAgent. Several public methods reply to Unity with JSON through
 * CommonTools.onSendMsgToUnity.
 */
package com.fenvatia.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.dratetor.router.agent.ActivityLifecycleAgent;
import com.fenvatia.youcai.YouCaiSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityPlayerActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * These three static hooks accept their string and do nothing.
     */
    public static final void setTouTiaoPurchase(String strString) {
    }

    public static final void setUpLoadParam(String strData) {
    }

    public static final void setTouTiaoUseRegister(String strData) {
    }

    /**
     * Null until onCreate reaches the UnityPlayer constructor; a copy that finishes early never
     * gets one.
     */
    protected UnityPlayer mUnityPlayer;

    Context mContext = null;

    ImageManage mImgManage = null;
    PhonePower mPower = null;
    /**
     * Static, so each onCreate replaces the InstallApk instance shared by every instance of this
     * activity.
     */
    static private InstallApk mApk = null;

    /**
     * True only after onCreate has built every helper and the player; the lifecycle methods check
     * it before touching mUnityPlayer.
     */
    boolean bolInit = false;

    private String packageName = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        packageName = getApplicationInfo().packageName;
        Log.i("ceaponFire3D", "sPackageName: " + packageName);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Intent launchIntent = getIntent();
        String strIntentAction = launchIntent.getAction();
        // A launcher start that lands on top of an existing task closes itself, keeping the
        // running game. super.onCreate still runs first, since an Activity that skips it fails
        // with SuperNotCalledException.
        if (!isTaskRoot()) {
            if (launchIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(strIntentAction)) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
        }

        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mContext = this;

        Log.d("ceaponFire3D", "startSplash");

        YouCaiSdk.doSplashCreate(this);
        // 延迟3秒后在主线程初始化语音和崩溃上报SDK
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep runs on its own thread so onCreate returns without waiting; an
                    // interrupt during it skips both inits.
                    Thread.sleep(3000);
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    // YvLoginInit gets the activity context, while CrashReport
                                    // gets the application context.
                                    YvLoginInit.initApplicationOnCreate(mContext, "YOUR_YUNVA_APP_ID");
                                    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                                }
                            });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        mImgManage = new ImageManage(this);
        mPower = new PhonePower(this);
        // ImageManage must exist before any permission result is forwarded to it in
        // onRequestPermissionsResult.
        mApk = new InstallApk(this);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        bolInit = true;

        Log.d("TAG", "onCreateEnd");
    }

    public boolean CheckHasPermission(String strPermission) {
        return PermissionsRequest.hasPermission(this, strPermission);
    }

    public void setRegisterWithAccountID() {
        Log.d("ceaponFire3D", "=====setRegisterWithAccountID===");
    }

    public void CloseSplash() {

    }

    public void OnChannelId() {
        Log.i("ceaponFire3D", "u3d use java func OnOperate channelId ");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventName", "channel");
            // Fixed values, giving a message such as
            // {"eventName":"channel","channelId":1000,"channelSign":"android"}.
            jsonObject.put("channelId", 1000);
            jsonObject.put("channelSign", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CommonTools.onSendMsgToUnity(jsonObject.toString());
    }

    public void setUserUniqueID(String strID) {

    }

    public void ExitRequest() {
        Log.d("ceaponFire3D", "===ExitRequset====");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventName", "exit");
            jsonObject.put("code", "success");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CommonTools.onSendMsgToUnity(jsonObject.toString());

        // The reply is sent first, then System.exit ends the process at once, so onPause, onStop
        // and onDestroy do not run.
        System.exit(0);
    }

    public void setLoginSuccessBusiness() {
        Log.d("ceaponFire3D", "=====setLoginSuccessBusiness===");
    }

    public byte[] GetLogoByte() {
        return mImgManage.getFromRawLogo();
    }

    public void TakePhotoImage() {

        mImgManage.TakePhotoImage();
    }

    public void OnInstallApk(String strPath) {
        mApk.OnInstallApk(strPath);
    }

    public String OnMonitorBatteryState() {
        return mPower.MonitorBatteryState();
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bolInit && mUnityPlayer != null) {
            mUnityPlayer.quit();
        }

        // A copy that finished early never started YouCaiSdk, so it leaves the running game's SDK
        // alone.
        if (bolInit) {
            YouCaiSdk.onDestroy();
        }

        setUserUniqueID(null);
    }

    // Pause Unity
    @Override
    protected void onPause() {
        super.onPause();
        if (bolInit && mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
        // Unlike onDestroy, YouCaiSdk is paused and resumed even in a copy that finished early.
        YouCaiSdk.onPause();
    }

    // Resume Unity
    @Override
    protected void onResume() {
        super.onResume();
        if (bolInit && mUnityPlayer != null) {
            mUnityPlayer.resume();
        }

        YouCaiSdk.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (bolInit && mUnityPlayer != null) {
            mUnityPlayer.configurationChanged(config);
        }

        YouCaiSdk.onConfigurationChanged(config);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (bolInit && mUnityPlayer != null) {
            mUnityPlayer.windowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Both memory callbacks only log, and only once initialised; for trim, only
        // TRIM_MEMORY_RUNNING_CRITICAL is logged and nothing is passed to the player.
        if (!bolInit || mUnityPlayer == null) {
            return;
        }

        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            Log.i("ceaponFire3D", "mUnityPlayer to onTrimMemory: ");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to the player here; down and up events pass
        // through super to onKeyDown and onKeyUp, which inject them.
        if (bolInit && mUnityPlayer != null && event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent rather than the launch one.
        setIntent(intent);
        YouCaiSdk.onNewIntent(intent);
        ActivityLifecycleAgent.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity; YouCaiSdk.onBackPressed
        // decides what happens.
        YouCaiSdk.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImageManage acts only on request 101; every result is then also passed to both SDKs.
        ImageManage.getRealPathFromUri(mContext, requestCode, resultCode, data);
        YouCaiSdk.onActivityResult(requestCode, resultCode, data);
        ActivityLifecycleAgent.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        YouCaiSdk.onRestart();
        ActivityLifecycleAgent.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        YouCaiSdk.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        YouCaiSdk.onStart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (!bolInit || mUnityPlayer == null) {
            return;
        }

        Log.i("ceaponFire3D", "mUnityPlayer to onLowMemory: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each result goes to ImageManage, which acts only on code 110, and then to both SDKs.
        mImgManage.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YouCaiSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityLifecycleAgent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
