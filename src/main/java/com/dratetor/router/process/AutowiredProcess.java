/*
 * Fills a component's fields with other registered components by reflection, using two parallel
 * ';'-separated strings of field names and class names.
 */
package com.dratetor.router.process;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.pool.ComponentPool;
import com.dratetor.router.utils.NotFoundComponentException;

import java.lang.reflect.Field;

public class AutowiredProcess {
    /**
     * Sets each ';'-separated field of the component to the registered component of the type at the
     * same place in types. A field whose type has no component stays null.
     */
    public static void initAutowired(String fields, Object component, String types) {
        String[] names = fields.split(";");
        String[] typeNames = types.split(";");
        for (int i = 0; i < names.length; i++) {
            // An empty name, such as the middle one in "a;;b", is skipped while i still advances,
            // which keeps names and typeNames aligned by index.
            if (names[i].isEmpty()) {
                continue;
            }
            try {
                Field field = component.getClass().getDeclaredField(names[i]);
                field.setAccessible(true);
                // The field gets the first component in priority order that is an instance of the
                // named type. Private fields work because setAccessible lifts the access check.
                field.set(component, ComponentPool.getInstance().getComponent(Class.forName(typeNames[i])));
            } catch (NotFoundComponentException e) {
                Debugger.i("initAutowired: " + e.getMessage() + ", " + names[i] + " stays null");
            } catch (ReflectiveOperationException e) {
                // A wrong field or class name is rethrown unchecked, unlike a missing component,
                // so it stops the caller.
                throw new IllegalStateException(e);
            }
        }
    }
}
