package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Realtime Database reference: a path of child keys into the stand-in's tree.
 */
public class DatabaseReference {
    private final Map<String, Object> tree;
    private final String[] path;

    DatabaseReference(Map<String, Object> tree, String[] path) {
        this.tree = tree;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = key;
        return new DatabaseReference(tree, childPath);
    }

    /**
     * Replaces the node at this path, children and all, and returns a finished task.
     */
    public Task<Void> setValue(Object value) {
        Map<String, Object> node = tree;
        for (int i = 0; i < path.length - 1; i++) {
            node = (Map<String, Object>) node.compute(path[i], (key, old) -> old instanceof Map ? old : new HashMap<>());
        }
        node.put(path[path.length - 1], value);
        return Tasks.forResult(null);
    }

    /**
     * The value stored at this path, as a snapshot of it would hand it out, or null.
     */
    public Object getValue() {
        Object node = tree;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
