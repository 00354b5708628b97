/*
 * Stand-in for Firebase Realtime Database, which no registry we reach serves. The data is a JSON
 * tree held in memory, loaded once from firebase-seed.json in stubs/; only the members the app
 * calls are here.
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private static long lastPushTime;

    /** Children in key order; leaves are String, Long, Double or Boolean. */
    private Map<String, Object> root;

    private FirebaseDatabase(Map<String, Object> root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(loadSeed());
        }
        return instance;
    }

    /** The test host's part: the next getInstance() starts again from the seed file. */
    public static synchronized void resetToSeed() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** Keys that sort in creation order, as push() keys do. */
    static synchronized String pushKey() {
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        return String.format("-%014d", lastPushTime);
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A null value deletes the node, and parents left empty go with it. */
    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value instanceof Map ? (Map<String, Object>) value : new TreeMap<>();
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        if (value != null) {
            node.put(path.get(path.size() - 1), value);
            return;
        }
        node.remove(path.get(path.size() - 1));
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            node = parents.get(i);
            node.remove(path.get(i));
        }
    }

    private static Map<String, Object> loadSeed() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("/firebase-seed.json")) {
            return toTree(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read firebase-seed.json", e);
        }
    }

    private static Map<String, Object> toTree(JSONObject json) throws JSONException {
        Map<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toNode(json.get(key)));
        }
        return map;
    }

    private static Object toNode(Object value) throws JSONException {
        if (value instanceof JSONObject) return toTree((JSONObject) value);
        if (value instanceof Integer) return ((Integer) value).longValue();
        return value;
    }
}
