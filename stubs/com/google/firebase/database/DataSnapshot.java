/*
 * Stand-in for Firebase Realtime Database's DataSnapshot (see FirebaseDatabase). getValue(Class)
 * fills a model through its no-argument constructor and setters, as Firebase maps beans.
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** A String, Long, Double or Boolean, a Map of the children, or null. */
    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (!(value instanceof Map)) return valueType.cast(value);
        try {
            T object = valueType.getConstructor().newInstance();
            for (Method setter : valueType.getMethods()) {
                String name = setter.getName();
                if (name.startsWith("set") && name.length() > 3 && setter.getParameterCount() == 1) {
                    Object child = ((Map<?, ?>) value).get(propertyName(name));
                    if (setter.getParameterTypes()[0].isInstance(child)) setter.invoke(object, child);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot map to " + valueType.getName(), e);
        }
    }

    /** "getPhoneNo" and "setPhoneNo" both stand for the key "phoneNo". */
    static String propertyName(String accessor) {
        return Character.toLowerCase(accessor.charAt(3)) + accessor.substring(4);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
        }
        return children;
    }
}
