/*
 * Stand-in for the channel SDK (sign-in and payment), which can't be had here. See RhPlatform.
 */
package com.rhsdk.data;

public class RoleInfo {
    private int moneyNum;
    private long roleCreateTime;
    private long roleLevelUpTime;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String vip;
    private int serverID;
    private String serverName;
    private String professionName;
    private String partyID;
    private String partyName;
    private String friendList;

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    @Override
    public String toString() {
        return "RoleInfo{moneyNum=" + moneyNum + ", roleCreateTime=" + roleCreateTime + ", roleLevelUpTime=" + roleLevelUpTime
                + ", roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vip=" + vip
                + ", serverID=" + serverID + ", serverName=" + serverName + ", professionName=" + professionName
                + ", partyID=" + partyID + ", partyName=" + partyName + ", friendList=" + friendList + "}";
    }
}
