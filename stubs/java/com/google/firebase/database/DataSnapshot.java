// Replacement for Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data at one place of the tree, as read. The value is null where nothing is stored, and
 * otherwise a String, Long, Double, Boolean, Map<String, Object> or List<Object>.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Turns a value parsed by org.json into the value types of the database.
     */
    static Object fromJson(Object json) throws JSONException {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object child = fromJson(object.get(key));
                if (child != null) {
                    map.put(key, child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<Object>();
            boolean any = false;
            for (int i = 0; i < array.length(); i++) {
                Object child = fromJson(array.get(i));
                any |= child != null;
                list.add(child);
            }
            return any ? list : null;
        }
        if (json instanceof Integer || json instanceof Long || json instanceof Short
                || json instanceof Byte) {
            return ((Number) json).longValue();
        }
        if (json instanceof Number) {
            double d = ((Number) json).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0e18) {
                return (long) d;
            }
            return d;
        }
        return json;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * The snapshot at a path below this one ("a" or "a/b"); an empty snapshot when nothing is
     * there.
     */
    public DataSnapshot child(String path) {
        Object current = value;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (current instanceof Map) {
                current = ((Map<?, ?>) current).get(segment);
            } else if (current instanceof List) {
                List<?> list = (List<?>) current;
                int index;
                try {
                    index = Integer.parseInt(segment);
                } catch (NumberFormatException e) {
                    index = -1;
                }
                current = index >= 0 && index < list.size() ? list.get(index) : null;
            } else {
                current = null;
            }
        }
        return new DataSnapshot(current);
    }

    public Object getValue() {
        return value;
    }
}
