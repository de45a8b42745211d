/*
 * Forwards each activity lifecycle step Android reports to every registered component, in the
 * pool's priority order, and records which activity is current in the shared AgentContext that
 * components read through getActivity. ApplicationLifecycleAgent.onCreate registers an instance of
 * this class with the application. The static methods cover steps the platform reports only to the
 * activity itself, so the activity must call them. Each loop runs over a copy of the pool's list,
 * taken once per call.
 */
package com.dratetor.router.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.internal.AgentContext;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.utils.Params;

/**
 * Keeps the current activity and hands its steps on to every component. Android reports create,
 * start, resume, pause, stop and destroy to the application; the activity hands on the rest through
 * the static methods.
 */
public class ActivityLifecycleAgent implements Application.ActivityLifecycleCallbacks {
    /**
     * The same AgentContext the application agent holds. Created, resumed and destroyed activities
     * update its current activity.
     */
    private final AgentContext context;

    public ActivityLifecycleAgent(AgentContext context) {
        this.context = context;
    }

    /**
     * getComponents returns a fresh copy, so a component registered during a loop is reached only
     * from the next event.
     */
    private static Iterable<ExtendServiceComponent> components() {
        return ComponentPool.getInstance().getComponents();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set before the components run, so their onCreate already sees this activity through
        // getActivity. The new Params is empty, so the intent's extras are not passed on.
        context.setActivity(activity);
        for (ExtendServiceComponent component : components()) {
            component.onCreate(activity, new Params());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ExtendServiceComponent component : components()) {
            component.onStart();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set again on resume because returning to an older activity does not create it. Without
        // this, getActivity would still return the last created activity, or null after that one
        // was destroyed.
        context.setActivity(activity);
        for (ExtendServiceComponent component : components()) {
            component.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ExtendServiceComponent component : components()) {
            component.onPause();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ExtendServiceComponent component : components()) {
            component.onStop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Only the current activity's end reaches the components: a launcher copy that finished at once
     * is destroyed after the running game has come back, and leaves the SDKs up.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by reference. If activity B was created after A, destroying A leaves B current
        // and the components untouched.
        if (context.getActivity() != activity) {
            return;
        }
        for (ExtendServiceComponent component : components()) {
            component.onDestroy();
        }
        // Cleared only after the components ran, so their onDestroy can still read the activity.
        context.setActivity(null);
    }

    /**
     * The activity calls this itself, because Application.ActivityLifecycleCallbacks has no
     * restart step.
     */
    public static void onRestart() {
        for (ExtendServiceComponent component : components()) {
            component.onRestart();
        }
    }

    public static void onNewIntent(Intent intent) {
        for (ExtendServiceComponent component : components()) {
            component.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ExtendServiceComponent component : components()) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (ExtendServiceComponent component : components()) {
            component.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
