/*
 * Contract with one no-argument method, startApp, that returns nothing.
 */
package com.dratetor.router.protocol.function;

public interface GdtProtocol {
    void startApp();
}
