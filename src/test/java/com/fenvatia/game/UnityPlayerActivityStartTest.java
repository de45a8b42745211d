package com.fenvatia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import sdk.proxy.component.YueeyouApplication;

/**
 * Job 1. Also the app's start command (see the README): run alone with robolectric.logging=stdout,
 * it prints the app's log while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityStartTest {
    @Test
    public void launchShowsUnityRunsSplashAndInitialisesSdksThreeSecondsLater() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YueeyouApplication);
        UnityPlayerActivity activity = GameApp.launcher().setup().get();

        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(activity.mUnityPlayer, content);
        assertSame(activity, UnityPlayer.currentActivity);
        List<String> youCai = GameApp.logged("YCSDK", "");
        assertTrue(youCai.get(0).startsWith("doSplash") && youCai.get(1).startsWith("onCreate"));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameApp.logged("YvLoginInit", "initApplicationOnCreate").isEmpty());
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, GameApp.logged("YvLoginInit", "initApplicationOnCreate YOUR_YUNVA_APP_ID").size());
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void secondLauncherLaunchIntoRunningTaskFinishesAtOnce() throws Exception {
        ActivityController<UnityPlayerActivity> second = GameApp.launcher();
        shadowOf(second.get()).setIsTaskRoot(false);
        UnityPlayerActivity activity = second.create().get();

        assertTrue(activity.isFinishing());
        assertNull(activity.mUnityPlayer);
        assertTrue(GameApp.logged("YCSDK", "doSplash").isEmpty());
    }
}
