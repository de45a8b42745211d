/*
 * Receives analytics events and writes them to the router's log through Debugger, using
 * CollectInfo's toString.
 */
package com.dratetor.router.helper;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.CollectInfo;

public class CollectionHelper {
    /**
     * Stands in for the analytics upload, which can't be had here: the event is only logged.
     */
    public static void collectEvent(CollectInfo info) {
        Debugger.i("collectEvent (logged, not uploaded): " + info);
    }
}
