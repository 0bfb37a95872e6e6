package com.zenvirex.remotefetcher.util;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * JSON text helpers for the logs.
 */
public class UtilsJson {

    private UtilsJson() {
    }

    /**
     * Returns a JSON object or array re-indented for reading. Any other text, or text that does
     * not parse, comes back unchanged.
     */
    public static String jsonFormat(String json) {
        if (json == null) {
            return null;
        }
        String trimmed = json.trim();
        if (!(trimmed.startsWith("{") || trimmed.startsWith("["))) {
            return json;
        }
        try {
            JsonElement element = new JsonParser().parse(trimmed);
            return new GsonBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create().toJson(element);
        } catch (Exception e) {
            return json;
        }
    }
}
