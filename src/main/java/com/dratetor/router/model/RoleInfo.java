/*
 * Role the game reports on enterGame, createRole and levelChange. fastjson's toJavaObject builds
 * it from the event JSON, and the channel component keeps it. fastjson matches JSON keys to these
 * setters by name, so a renamed property no longer gets its value. Every field is a String, so
 * level, vip and balance are held as text, and a key missing from the JSON leaves its field null.
 */
package com.dratetor.router.model;

/**
 * The role the game reports; party is the party's name.
 */
public class RoleInfo {
    private String id;
    private String name;
    private String level;
    private String vip;
    private String balance;
    private String serverId;
    private String serverName;
    private String profession;
    /**
     * Kept beside party, so the party is reported both by id and by name.
     */
    private String partyId;
    private String party;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }
}
