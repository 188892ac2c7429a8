// Replacement for the app's logging library (outside code): writes to the Android log.
package com.cytavel.logging.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
