/*
 * Stand-in for the channel SDK (sign-in and payment), which can't be had here. It keeps the
 * listeners it is given and answers them: init succeeds; login issues a new token that RhSDK then
 * returns, and logout clears it; pay always answers unpaid, as there is no payment service behind
 * it; there is no exit dialog. Role reports and lifecycle calls only log what they get.
 */
package com.rhsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.rhsdk.PayParams;
import com.rhsdk.RhSDK;
import com.rhsdk.RhToken;
import com.rhsdk.data.RoleInfo;

import java.util.Arrays;
import java.util.UUID;

public class RhPlatform {
    private static final String TAG = "RhPlatform";
    private static final RhPlatform INSTANCE = new RhPlatform();

    private RhInitListener initListener;
    private RhLoginListener loginListener;
    private RhLogoutListener logoutListener;
    private RhSwitchAccountListener switchAccountListener;
    private RhPayListener payListener;
    private RhExitListener exitListener;

    public static RhPlatform getInstance() {
        return INSTANCE;
    }

    public void setInitListener(RhInitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(RhLoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(RhLogoutListener listener) {
        logoutListener = listener;
    }

    public void setSwitchAccountListener(RhSwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public void setPayListener(RhPayListener listener) {
        payListener = listener;
    }

    public void setExitListener(RhExitListener listener) {
        exitListener = listener;
    }

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity);
        initListener.onSuccess();
    }

    public void login(Activity activity) {
        long uid = System.currentTimeMillis();
        RhToken token = new RhToken(uid, "guest" + uid, UUID.randomUUID().toString());
        RhSDK.getInstance().setToken(token);
        Log.i(TAG, "login uid=" + uid);
        loginListener.onSuccess(token);
    }

    public void logout(Activity activity) {
        RhSDK.getInstance().setToken(null);
        Log.i(TAG, "logout");
        logoutListener.onSuccess();
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        payListener.onFailed("unpaid: no payment service behind this stand-in");
    }

    public boolean hasExitGameDialog() {
        return false;
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        exitListener.onSuccess();
    }

    public void enterGame(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "enterGame " + roleInfo);
    }

    public void createNewRole(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "createNewRole " + roleInfo);
    }

    public void roleLevelUp(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "roleLevelUp " + roleInfo);
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "onCreate " + activity);
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart " + activity);
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity);
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity);
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop " + activity);
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy " + activity);
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart " + activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig);
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
