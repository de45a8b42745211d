/*
 * Shared holder of the application, its base context and the current activity. The lifecycle
 * agents fill it, and components read it through the static getCurrent. Each constructor call
 * replaces the static instance, so components read whichever AgentContext was created last. Before
 * any is created, getCurrent returns null.
 */
package com.dratetor.router.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * What the router keeps of the running app: the application, its base context and the current
 * activity. The app makes one, and the newest is the one components read.
 */
public class AgentContext {
    private static AgentContext current;

    private Application application;
    private Context baseContext;
    /**
     * Null until an activity is created, and null again after the current one is destroyed.
     */
    private Activity activity;

    public AgentContext() {
        current = this;
    }

    public static AgentContext getCurrent() {
        return current;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Context getBaseContext() {
        return baseContext;
    }

    public void setBaseContext(Context baseContext) {
        this.baseContext = baseContext;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
