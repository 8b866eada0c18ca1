/*
 * Reads one top-level key from JSON object text.
 */
package com.briletec.core.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * The key's value as text; "" when the key is absent or the text is not a JSON object.
     */
    public static String getValue(String json, String key) {
        try {
            Object value = new JSONObject(json).opt(key);
            // Example: {"a":{"b":1}} with key a gives {"b":1}; a JSON null gives "null".
            return value == null ? "" : value.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
