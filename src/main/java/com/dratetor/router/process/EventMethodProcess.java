/*
 * Maps the game's event names to public component methods. The methods are found by reflection
 * when the components register, and invoked when GameProxyTool passes an event on. Both maps use
 * the event name as key and are kept in step under the class lock. callEvent copies the pair out
 * under that lock and invokes the method outside it.
 */
package com.dratetor.router.process;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.utils.Params;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the game's event names to component methods.
 */
public class EventMethodProcess {
    private static final Map<String, Object> components = new HashMap<>();
    private static final Map<String, Method> methods = new HashMap<>();

    /**
     * Reads backquote-separated entries of the form "event;method;parameter type;...;" and registers
     * each event for that method of the component. An empty parameter type means the method takes
     * none; otherwise it takes Params.
     */
    public static synchronized void initEvent(String events, Object component) {
        for (String entry : events.split("`")) {
            // The -1 limit keeps trailing empty fields, so "login;doLogin;;" gives four fields
            // with an empty type. Without it, the split would drop the type, and the entry would
            // be skipped for having fewer than three fields.
            String[] fields = entry.split(";", -1);
            if (fields.length < 3 || fields[0].isEmpty()) {
                continue;
            }
            try {
                // getMethod finds only public methods, inherited ones included. The parameter
                // type's text matters only as empty or not empty.
                Method method = fields[2].isEmpty()
                        ? component.getClass().getMethod(fields[1])
                        : component.getClass().getMethod(fields[1], Params.class);
                // A later registration of the same event replaces the earlier component and
                // method.
                components.put(fields[0], component);
                methods.put(fields[0], method);
            } catch (NoSuchMethodException e) {
                Debugger.i("initEvent: " + component.getClass().getName() + " has no method " + fields[1]);
            }
        }
    }

    /**
     * Runs the method registered for the event; false when the event is not registered.
     */
    public static boolean callEvent(String eventName, Params params) {
        Object component;
        Method method;
        synchronized (EventMethodProcess.class) {
            component = components.get(eventName);
            method = methods.get(eventName);
        }
        if (method == null) {
            return false;
        }
        try {
            // The method's own signature chooses the call, matching how initEvent looked it up.
            if (method.getParameterTypes().length == 0) {
                method.invoke(component);
            } else {
                method.invoke(component, params);
            }
        } catch (InvocationTargetException e) {
            // The component's own exception is rethrown unchecked into the game's call.
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
