// Replacement for the app's bundle library (outside code): opens a web page as a view intent for
// its URL, with the title in the extra "title".
package com.cytavel.bundlelibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class WebStarter {
    private WebStarter() {
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startUrl(Context context, String url) {
        start(context, null, url);
    }

    public static void startWeb(Context context, String url) {
        start(context, null, url);
    }

    public static void startWeb(Context context, String title, String url) {
        start(context, title, url);
    }

    public static void openWithTitle(Context context, String title, String url) {
        start(context, title, url);
    }

    public static void open(Context context, String url) {
        start(context, null, url);
    }
}
