// Replacement for the app's environment bundle (outside code): hands on to EnvUrls.
package com.cytavel.environmentbundle;

public final class EnvironmentUrls {
    private EnvironmentUrls() {
    }

    public static String getH5PageUrl(String query) {
        return EnvUrls.getPageUrl(query);
    }

    public static String getWebPageUrl(String query) {
        return EnvUrls.getPageUrl(query);
    }

    public static String appendParams(String url, String key, String value) {
        return EnvUrls.appendParams(url, key, value);
    }
}
