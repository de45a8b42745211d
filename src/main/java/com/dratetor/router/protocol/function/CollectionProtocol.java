/*
 * Contract for receiving a permission request's names and grant results.
 */
package com.dratetor.router.protocol.function;

public interface CollectionProtocol {
    void onRequestPermissionsResult(String[] permissions, int[] grantResults);
}
