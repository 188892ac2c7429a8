// Replacement for the app's environment bundle (outside code): hands on to EnvUrls.
package com.cytavel.environmentbundle;

public final class H5UrlHelper {
    private H5UrlHelper() {
    }

    public static String getH5Url(String query) {
        return EnvUrls.getPageUrl(query);
    }

    public static String appendParams(String url, String[] keysAndValues) {
        return EnvUrls.appendParams(url, keysAndValues);
    }
}
