/*
 * Pay order the game sends with the zhifu event. GameProxyTool builds it from the event JSON with
 * fastjson's toJavaObject and hands it to the channel's zhifu method. Property names must match
 * the JSON keys for fastjson to fill them, and a missing key leaves its field null. All values are
 * text, so whoever needs gameCash as a number has to parse it; for example, "600" means 600 cents.
 */
package com.dratetor.router.model;

/**
 * The game's pay order; gameCash is in cents.
 */
public class ZhifuInfo {
    private String gameOrderNo;
    private String gameCash;
    private String gameProductId;
    private String gameProductName;
    private String gameCallbackInfo;
    /**
     * These role fields repeat what RoleInfo holds, so a pay order carries its own role even if no
     * role event came before it.
     */
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public String getGameOrderNo() {
        return gameOrderNo;
    }

    public void setGameOrderNo(String gameOrderNo) {
        this.gameOrderNo = gameOrderNo;
    }

    public String getGameCash() {
        return gameCash;
    }

    public void setGameCash(String gameCash) {
        this.gameCash = gameCash;
    }

    public String getGameProductId() {
        return gameProductId;
    }

    public void setGameProductId(String gameProductId) {
        this.gameProductId = gameProductId;
    }

    public String getGameProductName() {
        return gameProductName;
    }

    public void setGameProductName(String gameProductName) {
        this.gameProductName = gameProductName;
    }

    public String getGameCallbackInfo() {
        return gameCallbackInfo;
    }

    public void setGameCallbackInfo(String gameCallbackInfo) {
        this.gameCallbackInfo = gameCallbackInfo;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
