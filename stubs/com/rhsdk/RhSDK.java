/*
 * Stand-in for the channel SDK (sign-in and payment), which can't be had here. See RhPlatform.
 */
package com.rhsdk;

public class RhSDK {
    private static final RhSDK INSTANCE = new RhSDK();
    private RhToken token;

    public static RhSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The token of the current login, or null when nobody is logged in.
     */
    public RhToken getToken() {
        return token;
    }

    public void setToken(RhToken token) {
        this.token = token;
    }
}
