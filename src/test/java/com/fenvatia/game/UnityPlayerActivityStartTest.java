/*
 * Launches the game activity under Robolectric and checks its start: the Unity view becomes the
 * content view, doSplash and onCreate reach YCSDK in that order, and the YvLoginInit start for
 * this activity runs on the main thread at least 3000 ms after creation. A second test launches a
 * copy into a task the game already roots. That copy must finish before any splash, and destroying
 * it must leave the running game's SDKs alone. The log's time supplier is replaced so each line
 * carries its delay and thread, which the first test reads back.
 */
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
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import sdk.proxy.component.YueeyouApplication;

/**
 * The activity's start, also the app's start command (see the README): run alone with
 * robolectric.logging=stdout, it prints the app's log while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityStartTest {
    @Test
    public void launchShowsUnityRunsSplashAndInitialisesSdksThreeSecondsLater() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YueeyouApplication);
        // Each line logged from here on begins with the ms since the launch (just before the activity's creation) and the thread.
        final long created = System.nanoTime();
        // The time string has the form "<ms>ms <thread>", so the split further down can recover
        // both parts; dividing the nanoTime difference by 1000000 gives whole milliseconds.
        ShadowLog.setTimeSupplier(() -> (System.nanoTime() - created) / 1000000 + "ms " + Thread.currentThread().getName());
        UnityPlayerActivity activity = GameApp.launcher().setup().get();

        // The first child of android.R.id.content is the view set as content, which must be the
        // activity's Unity view.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(activity.mUnityPlayer, content);
        assertSame(activity, UnityPlayer.currentActivity);
        List<String> youCai = GameApp.logged("YCSDK", "");
        // The first two YCSDK entries must be doSplash and then onCreate, in that order.
        assertTrue(youCai.get(0).startsWith("doSplash") && youCai.get(1).startsWith("onCreate"));

        // Activities of earlier tests post their own starts meanwhile; only this activity's counts.
        String start = "initApplicationOnCreate YOUR_YUNVA_APP_ID " + activity;
        List<ShadowLog.LogItem> started;
        // Polls in 10 ms steps and idles the main looper each round, so work posted to it runs; it
        // gives up after 60 s (60000000000 ns), and then the size check fails instead of the test
        // hanging.
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            started = ShadowLog.getLogsForTag("YvLoginInit").stream()
                    .filter(item -> item.msg.equals(start)).collect(Collectors.toList());
        } while (started.isEmpty() && System.nanoTime() - created < 60000000000L);

        // Exactly one match, because the filter keeps only the line naming this activity instance.
        assertEquals(1, started.size());
        String[] when = started.get(0).timeString.split("ms ", 2);
        // For example, "3012ms main" splits into "3012" and "main"; 3012 passes the 3000 ms bound,
        // and "main" must equal the main looper's thread name.
        assertTrue("started " + when[0] + " ms after creation", Long.parseLong(when[0]) >= 3000);
        assertEquals(Looper.getMainLooper().getThread().getName(), when[1]);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
    }

    @Test
    public void secondLauncherLaunchIntoRunningTaskFinishesAtOnce() throws Exception {
        // The first instance is set up, paused and stopped, so it stays alive in the background
        // while the copy is launched.
        ActivityController<UnityPlayerActivity> game = GameApp.launcher().setup().pause().stop();
        ShadowLog.clear();
        ActivityController<UnityPlayerActivity> second = GameApp.launcher();
        // Marking the copy as not the task root makes it look launched into a task that already
        // exists, the case in which create must finish it.
        shadowOf(second.get()).setIsTaskRoot(false);
        UnityPlayerActivity activity = second.create().get();

        // The copy finishes during create, before a Unity view is built, so mUnityPlayer stays
        // null and no splash is logged.
        assertTrue(activity.isFinishing());
        assertNull(activity.mUnityPlayer);
        assertTrue(GameApp.logged("YCSDK", "doSplash").isEmpty());

        // The running game comes back, then Android destroys the copy: the game's SDKs stay up.
        game.restart().start().resume();
        second.destroy();
        assertTrue(GameApp.logged("YCSDK", "onDestroy").isEmpty());
        assertTrue(GameApp.logged("RhPlatform", "onDestroy").isEmpty());
    }
}
