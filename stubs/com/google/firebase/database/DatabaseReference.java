/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): a path
 * into the in-memory tree. Model objects are stored through their getters, as Firebase maps beans.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Arrays.asList(pathString.split("/")));
        return new DatabaseReference(database, childPath);
    }

    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    /** A String, number, boolean, map or model object; null deletes the node. */
    public Task<Void> setValue(Object value) {
        database.write(path, toNode(value));
        // The returned task is already complete, unlike Firebase, where it completes only once the
        // server has accepted the write.
        return Tasks.forResult(null);
    }

    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        Map<String, Object> node = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) putChild(node, String.valueOf(child.getKey()), child.getValue());
            return node;
        }
        for (Method getter : value.getClass().getMethods()) {
            String name = getter.getName();
            // Only get-prefixed getters are read here, whereas Firebase's bean mapping also reads
            // is-prefixed boolean getters and public fields.
            if (name.startsWith("get") && name.length() > 3 && getter.getParameterCount() == 0
                    && !Modifier.isStatic(getter.getModifiers()) && getter.getDeclaringClass() != Object.class) {
                try {
                    putChild(node, DataSnapshot.propertyName(name), getter.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("cannot read " + name, e);
                }
            }
        }
        return node;
    }

    private static void putChild(Map<String, Object> node, String key, Object value) {
        Object child = toNode(value);
        if (child != null) node.put(key, child);
    }
}
