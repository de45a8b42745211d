/*
 * Declares the channel operations that GameProxyTool dispatches to by event name, and holds the
 * role the game last reported.
 */
package com.dratetor.router.component;

import com.dratetor.router.model.RoleInfo;
import com.dratetor.router.model.ZhifuInfo;
import com.dratetor.router.utils.Params;

/**
 * The channel functions that the game calls through the router: init, login, logout, pay (zhifu),
 * the role reports and exit.
 */
public abstract class ChannelServiceComponent extends ExtendServiceComponent {
    /**
     * GameProxyTool sets this from the event JSON before enterGame, createRole or levelChange
     * runs, so those methods can already read it. It is null until the first such event.
     */
    private RoleInfo roleInfo;

    public abstract void init(Params params);

    public abstract void login();

    public abstract void logout();

    public abstract void zhifu(ZhifuInfo zhifuInfo);

    public abstract void enterGame(Params params);

    public abstract void createRole(Params params);

    public abstract void levelChange(Params params);

    public abstract void exitGame();

    /**
     * The role the game last reported with enterGame, createRole or levelChange.
     */
    public RoleInfo roleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
