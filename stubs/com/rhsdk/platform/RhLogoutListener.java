/*
 * Stand-in for the channel SDK (sign-in and payment), which can't be had here. See RhPlatform.
 */
package com.rhsdk.platform;

public interface RhLogoutListener {
    void onSuccess();

    void onFailed(String msg);
}
