package com.ixretec.attendance.utils;

import com.google.gson.Gson;

/**
 * Turns a server reply into its Gson shape.
 */
public abstract class AbstractSKVJsonParser {

    /**
     * Returns null for null or empty text. Text that does not fit the class throws Gson's
     * JsonSyntaxException, which callers catch; a caller's partly filled result then stays as it
     * was.
     */
    public static <T> T parseServerResponse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
