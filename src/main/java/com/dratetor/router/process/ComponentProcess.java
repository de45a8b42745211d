/*
 * Registers components in the shared pool at a given priority, and logs setting changes.
 */
package com.dratetor.router.process;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.internal.Debugger;
import com.dratetor.router.pool.ComponentPool;

import java.util.Arrays;

public class ComponentProcess {
    /**
     * Registers the component in the pool; the names are the channels it serves.
     */
    public static void initComponent(ExtendServiceComponent component, int priority, String... names) {
        // A higher priority puts the component earlier in every lifecycle loop and makes it win a
        // getComponent lookup.
        ComponentPool.getInstance().addComponent(component, priority);
        // The channel names are only logged; the pool keeps no record of them.
        Debugger.i("initComponent " + component.getClass().getName() + " priority " + priority + " " + Arrays.toString(names));
    }

    /**
     * Only the "default" setting exists in this app, so there is nothing to adjust; it is logged.
     */
    public static void adjustComponent(ExtendServiceComponent component, String mode, String value) {
        Debugger.i("adjustComponent " + component.getClass().getName() + " " + mode + " " + value);
    }
}
