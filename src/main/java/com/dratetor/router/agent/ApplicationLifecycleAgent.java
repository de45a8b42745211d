/*
 * Lets the application hand its lifecycle to the router. attachBaseContext must run first to store
 * the application and base context in the shared AgentContext. onCreate then registers the
 * mediators' components and starts following activities. Configuration changes go to every
 * component, while resource, theme and system-service lookups are answered from the stored base
 * context, which must already be set.
 */
package com.dratetor.router.agent;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.extra.gen.component.PermissionComponentNewMediator;
import com.dratetor.router.extra.gen.component.YueeyouiComponentMediator;
import com.dratetor.router.internal.AgentContext;
import com.dratetor.router.pool.ComponentPool;

/**
 * The application's side of the router: it keeps the application and its base context, starts the
 * router and hands application events on to the components.
 */
public class ApplicationLifecycleAgent {
    private final AgentContext context;

    public ApplicationLifecycleAgent(AgentContext context) {
        this.context = context;
    }

    /**
     * Stores both values before anything reads them, since getResources, getTheme and
     * getSystemService dereference the base context.
     */
    public void attachBaseContext(Application application, Context base) {
        context.setApplication(application);
        context.setBaseContext(base);
    }

    /**
     * Registers every component first, so that autowiring sees all of them, then follows the
     * activities.
     */
    public void onCreate() {
        // Every init call comes before every initAutowired call, so a field of one mediator's
        // component can receive a component that the other mediator registers.
        PermissionComponentNewMediator.init();
        YueeyouiComponentMediator.init();
        PermissionComponentNewMediator.initAutowired();
        YueeyouiComponentMediator.initAutowired();
        // Needs the application stored by attachBaseContext.
        context.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAgent(context));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Runs over a copy of the pool in priority order.
        for (ExtendServiceComponent component : ComponentPool.getInstance().getComponents()) {
            component.onConfigurationChanged(newConfig);
        }
    }

    // No component method takes these three.
    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void onTrimMemory(int level) {
    }

    public Resources getResources() {
        return context.getBaseContext().getResources();
    }

    public Resources.Theme getTheme() {
        return context.getBaseContext().getTheme();
    }

    public Object getSystemService(String name) {
        return context.getBaseContext().getSystemService(name);
    }
}
