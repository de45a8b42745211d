/*
 * Login result that the channel fills and EventManage.login sends to the game. An empty passport
 * marks failure, and the whole object, password included, becomes the event's data.
 */
package com.dratetor.router.model;

/**
 * A login result: passport and password on success, msg on failure.
 */
public class ChannelInfo {
    private String passport;
    private String password;
    private String msg;

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
