/*
 * Checked exception for a pool lookup that matched no component.
 */
package com.dratetor.router.utils;

public class NotFoundComponentException extends Exception {
    public NotFoundComponentException(String type) {
        super("no component registered for " + type);
    }
}
