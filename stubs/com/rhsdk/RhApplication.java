/*
 * Stand-in for the channel SDK (sign-in and payment), which can't be had here. See RhPlatform.
 */
package com.rhsdk;

import android.app.Application;

public class RhApplication extends Application {
}
