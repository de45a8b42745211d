/*
 * Forwards Activity lifecycle callbacks to the YCSDK singleton, but only after doSplashCreate has
 * set the isYouCai flag; until then every forwarding method does nothing. The flag is static and
 * nothing here resets it, so after one splash call every later Activity forwards too.
 */
package com.fenvatia.youcai;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zndroid.ycsdk.YCSDK;

public class YouCaiSdk {
    static boolean isYouCai = false;

    public static void doSplashCreate(Activity activity) {
        // The flag is set first, so it stays true even if the YCSDK calls below throw.
        isYouCai = true;
        // doSplash gets a null second argument, then onCreate runs with the same Activity.
        YCSDK.getInstance().doSplash(activity, null);
        YCSDK.getInstance().onCreate(activity);
    }

    public static void onBackPressed(){
        if (isYouCai)
            YCSDK.getInstance().onBackPressed();
    }

    public static void onPause(){
        if (isYouCai)
            YCSDK.getInstance().onPause();
    }

    public static void onRestart(){
        if (isYouCai)
            YCSDK.getInstance().onRestart();
    }

    public static void onResume(){
        if (isYouCai)
            YCSDK.getInstance().onResume();

    }

    public static void onStart(){
        if (isYouCai)
            YCSDK.getInstance().onStart();

    }

    public static void onStop(){
        if (isYouCai)
            YCSDK.getInstance().onStop();

    }

    public static void onDestroy(){
        if (isYouCai)
            YCSDK.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent){
        if (isYouCai)
            YCSDK.getInstance().onNewIntent(intent);
    }

    /**
     * The arguments pass through unchanged; when the flag is false the result is dropped.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        if (isYouCai)
            YCSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onConfigurationChanged(Configuration newConfig){
        if (isYouCai)
            YCSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if (isYouCai)
            YCSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
