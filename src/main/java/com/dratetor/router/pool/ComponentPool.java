/*
 * Keeps the registered components in one process-wide list sorted by descending priority, with a
 * parallel list of their priorities at the same indexes. Lifecycle loops, event dispatch and
 * autowiring all read it, and every method is synchronized on the single instance.
 */
package com.dratetor.router.pool;

import com.dratetor.router.component.ExtendServiceComponent;
import com.dratetor.router.utils.NotFoundComponentException;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered components, highest priority first.
 */
public class ComponentPool {
    private static final ComponentPool INSTANCE = new ComponentPool();

    private final List<ExtendServiceComponent> components = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();

    public static ComponentPool getInstance() {
        return INSTANCE;
    }

    public synchronized void addComponent(ExtendServiceComponent component, int priority) {
        // Skips every entry whose priority is at least the new one, so equal priorities keep
        // registration order. Adding priorities 5, 9 and 5 gives 9, then the first 5, then the
        // second 5.
        int index = 0;
        while (index < priorities.size() && priorities.get(index) >= priority) {
            index++;
        }
        components.add(index, component);
        priorities.add(index, priority);
    }

    public synchronized List<ExtendServiceComponent> getComponents() {
        // Returns a copy, so callers can loop without the lock while others register.
        return new ArrayList<>(components);
    }

    /**
     * The first registered component of the given class or interface.
     */
    public synchronized <T> T getComponent(Class<T> type) throws NotFoundComponentException {
        for (ExtendServiceComponent component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        throw new NotFoundComponentException(type.getName());
    }
}
