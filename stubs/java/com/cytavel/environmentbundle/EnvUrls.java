// Replacement for the app's environment bundle (outside code): builds page URLs on a base that
// the system property "env.base.url" may set.
package com.cytavel.environmentbundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class EnvUrls {
    private EnvUrls() {
    }

    public static String getUrl(String path) {
        return System.getProperty("env.base.url", "https://m.cytavel.test") + "/" + path;
    }

    /**
     * The page that a query such as "guid=..." names.
     */
    public static String getPageUrl(String query) {
        return getUrl("page") + "?" + query;
    }

    /**
     * Appends key and value pairs, URL-encoded, to the URL's query.
     */
    public static String appendParams(String url, String... keysAndValues) {
        StringBuilder builder = new StringBuilder(url);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            builder.append(builder.indexOf("?") < 0 ? '?' : '&').append(keysAndValues[i]).append('=');
            try {
                builder.append(URLEncoder.encode(String.valueOf(keysAndValues[i + 1]), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return builder.toString();
    }
}
