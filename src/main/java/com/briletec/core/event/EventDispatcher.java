/*
 * Keeps, for each window, a set of "<field>$<event>" names, and on dispatch calls each matching
 * handler by reflection. A handler runs only when the window's public field currently holds the
 * very source object, compared by identity. Reassigning the field therefore redirects events
 * without registering again. An exception from a handler propagates out of dispatch and skips the
 * remaining handlers.
 */
package com.briletec.core.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Binds events to handler methods named "<field>$<event>". An event raised by a source reaches
 * every registered window whose public field <field> holds that source at the time of the event.
 */
public class EventDispatcher {
    /**
     * Weak keys let a window that is no longer referenced drop its registrations; the
     * LinkedHashSet keeps registration order and ignores duplicates.
     */
    private static final Map<Object, Set<String>> handlers = new WeakHashMap<>();

    public static void register(Object window, String field, String event) {
        Set<String> names = handlers.get(window);
        if (names == null) {
            names = new LinkedHashSet<>();
            handlers.put(window, names);
        }
        // Example: register(w, "对话", "按钮1被单击") stores "对话$按钮1被单击".
        names.add(field + "$" + event);
    }

    public static void dispatchEvent(Object source, String event, Object... args) {
        dispatch(source, event, args);
    }

    public static void dispatch(Object source, String event, Object... args) {
        // Handlers may create and register windows, so the registrations are copied first.
        for (Map.Entry<Object, Set<String>> entry : new ArrayList<>(handlers.entrySet())) {
            Object window = entry.getKey();
            for (String name : new ArrayList<>(entry.getValue())) {
                // The field is the name minus "$" and the event. For "对话$按钮1被单击" and the
                // six-character event, substring(0, 9 - 6 - 1) gives "对话".
                if (name.endsWith("$" + event) && holds(window, name.substring(0, name.length() - event.length() - 1), source)) {
                    invoke(window, name, args);
                }
            }
        }
    }

    private static boolean holds(Object window, String field, Object source) {
        try {
            // getField finds public fields only, inherited ones included; a missing field counts
            // as no match.
            return window.getClass().getField(field).get(window) == source;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static void invoke(Object window, String name, Object[] args) {
        for (Method method : window.getClass().getMethods()) {
            // Only the name and parameter count are matched, so the first public method with that
            // many parameters is called. A type mismatch makes invoke throw
            // IllegalArgumentException, and nothing is called when no method matches.
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    method.invoke(window, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    if (e.getCause() instanceof Error) {
                        throw (Error) e.getCause();
                    }
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
