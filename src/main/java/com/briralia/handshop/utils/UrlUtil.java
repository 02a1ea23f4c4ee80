package com.briralia.handshop.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    public static class UrlEntity {
        /**
         * The address before the query.
         */
        public String baseUrl;
        /**
         * The query's parameters, decoded; empty when there are none.
         */
        public Map<String, String> params = new HashMap<>();
    }

    /**
     * Splits url at its first '?', which may stand after a '#' route as in
     * "page.html#/path?a=1&amp;b=2".
     */
    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        int question = url.indexOf('?');
        entity.baseUrl = question < 0 ? url : url.substring(0, question);
        if (question < 0) {
            return entity;
        }
        int hash = url.indexOf('#', question);
        String query = hash < 0 ? url.substring(question + 1) : url.substring(question + 1, hash);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            entity.params.put(Uri.decode(key), Uri.decode(value));
        }
        return entity;
    }
}
