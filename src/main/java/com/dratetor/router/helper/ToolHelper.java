/*
 * Holds the one GameProxyTool and the one ProjectTool the app uses; both are built when the class
 * first loads.
 */
package com.dratetor.router.helper;

public class ToolHelper {
    private static final GameProxyTool GAME_PROXY_TOOL = new GameProxyTool();
    private static final ProjectTool PROJECT_TOOL = new ProjectTool();

    public static GameProxyTool gameProxyTool() {
        return GAME_PROXY_TOOL;
    }

    public static ProjectTool projectTool() {
        return PROJECT_TOOL;
    }
}
