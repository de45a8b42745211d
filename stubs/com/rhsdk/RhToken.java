/*
 * Stand-in for the channel SDK (sign-in and payment), which can't be had here. See RhPlatform.
 */
package com.rhsdk;

public class RhToken {
    private final long rhSdkUid;
    private final String username;
    private final String token;

    public RhToken(long rhSdkUid, String username, String token) {
        this.rhSdkUid = rhSdkUid;
        this.username = username;
        this.token = token;
    }

    public long getRhSdkUid() {
        return rhSdkUid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
