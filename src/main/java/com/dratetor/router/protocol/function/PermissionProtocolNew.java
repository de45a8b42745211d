/*
 * Contract for checking and requesting permissions and opening the permission settings.
 * Listener-based calls report their results through PermissionListener.
 */
package com.dratetor.router.protocol.function;

import com.dratetor.router.listener.PermissionListener;

public interface PermissionProtocolNew {
    void doHasSelfPermissions(String permission, PermissionListener listener);

    void checkPermission(String[] permissions, PermissionListener listener);

    void doOpenPermissionSetting();

    int checkPermission(String permission);
}
