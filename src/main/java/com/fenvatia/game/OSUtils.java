/*
 * Detects MIUI and EMUI by reading system properties those ROMs set. A property that is unset,
 * empty or unreadable counts as absent.
 */
package com.fenvatia.game;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the phone's ROM from the version properties that only that ROM sets.
 */
public class OSUtils {
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION_NAME));
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is reached by reflection; any failure
     * reads as an unset property.
     */
    private static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // get is static, so the receiver is null. It returns the property's text, which is
            // empty when the property is unset.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
