/*
 * Gives every component empty lifecycle hooks that the agents call in pool order, so a subclass
 * overrides only the steps it needs. Its accessors read AgentContext.getCurrent(), so they depend
 * on the app having created an AgentContext. getActivity returns null before the first activity is
 * created and after the current one is destroyed.
 */
package com.dratetor.router.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dratetor.router.helper.GameProxyTool;
import com.dratetor.router.helper.ToolHelper;
import com.dratetor.router.internal.AgentContext;
import com.dratetor.router.utils.Params;

/**
 * The base of every component: the activity steps it may override, and the router's current
 * activity and application, which it reads whether or not its own onCreate ran super.
 */
public abstract class ExtendServiceComponent {
    public void onCreate(Activity activity, Params params) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Activity getActivity() {
        return AgentContext.getCurrent().getActivity();
    }

    public Context getContext() {
        return AgentContext.getCurrent().getApplication();
    }

    /**
     * Returns the one shared GameProxyTool from ToolHelper, through which a component sends events
     * back to the game.
     */
    public GameProxyTool gameProxyTool() {
        return ToolHelper.gameProxyTool();
    }
}
