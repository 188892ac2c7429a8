// Replacement for the app's code base (outside code): hands on to the common JsonUtils.
package com.cytavel.codebase.util;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return com.cytavel.common.util.JsonUtils.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return com.cytavel.common.util.JsonUtils.fromJson(json, type);
    }
}
