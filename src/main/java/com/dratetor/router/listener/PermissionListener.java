/*
 * Callback that receives the result of a permission request, or its error message.
 */
package com.dratetor.router.listener;

public interface PermissionListener {
    void requestSuccess(String result);

    void requestError(String msg);
}
