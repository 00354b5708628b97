/*
 * Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): reads the in-memory
 * tree and calls listeners back on the main thread, posted, never inside the call.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, List<String> path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), select(copy(database.read(path))));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** Without orderByChild the node is read whole; with it, its children are filtered and ordered by that child. */
    private Object select(Object node) {
        if (orderBy == null) return node;
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) node).entrySet());
        children.removeIf(child -> equalTo != null && !Objects.equals(equalTo, childValue(child.getValue())));
        children.sort((a, b) -> compareValues(childValue(a.getValue()), childValue(b.getValue())));
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : children) ordered.put(child.getKey(), child.getValue());
        return ordered.isEmpty() ? null : ordered;
    }

    private Object childValue(Object child) {
        return child instanceof Map ? ((Map<?, ?>) child).get(orderBy) : null;
    }

    /** Firebase's order: missing values first, then booleans, numbers, strings, objects. */
    private static int compareValues(Object a, Object b) {
        int byType = Integer.compare(rank(a), rank(b));
        if (byType != 0 || a == null || a instanceof Map) return byType;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    /** Snapshots are copies, so later writes do not change what a listener was given. */
    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> child : ((Map<String, Object>) node).entrySet()) copy.put(child.getKey(), copy(child.getValue()));
        return copy;
    }
}
