/*
 * Parses and reads JSON with org.json, throwing S5dException with the parser's message on bad
 * text.
 */
package com.briletec.core.components.json;

import com.briletec.core.error.S5dException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads JSON text with org.json: objects and arrays are passed around as Object.
 */
public class JsonHelper {
    public Object parse(String text) {
        try {
            // nextValue reads a single value, giving a JSONObject, JSONArray, string, number,
            // Boolean or JSONObject.NULL.
            return new JSONTokener(text).nextValue();
        } catch (JSONException e) {
            throw new S5dException(e.getMessage());
        }
    }

    public Object get(Object object, String key) {
        // opt gives null for a missing key; an argument that is not an object fails the cast.
        return ((JSONObject) object).opt(key);
    }

    public int length(Object array) {
        return ((JSONArray) array).length();
    }

    /**
     * The item at index as JSON text.
     */
    public String getString(Object array, int index) {
        // A string item comes back without quotes, and an index out of range gives the text
        // "null".
        return String.valueOf(((JSONArray) array).opt(index));
    }
}
