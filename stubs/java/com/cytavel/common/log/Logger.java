// Replacement for the app's common library (outside code): hands on to the logging library.
package com.cytavel.common.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message) {
        com.cytavel.logging.core.Logger.log(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error), error);
    }
}
