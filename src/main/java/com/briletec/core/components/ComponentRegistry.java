/*
 * Maps names to components in a raw HashMap; registering a name again replaces the earlier
 * component.
 */
package com.briletec.core.components;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {

    private Map components = new HashMap();

    public void register(String name, BaseComponent component) {
        components.put(name, component);
    }


}
