/*
 * Ends the game by finishing the current activity, when there is one, and then killing the app's
 * own process.
 */
package com.dratetor.router.helper;

import android.app.Activity;
import android.os.Process;

import com.dratetor.router.internal.AgentContext;

public class ProjectTool {
    /**
     * Closes the game: finishes the current activity and ends the process.
     */
    public void exitGame() {
        Activity activity = AgentContext.getCurrent().getActivity();
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
