// Replacement for the app's code base (outside code): hands on to PrefsStore.
package com.cytavel.codebase.storage;

import android.content.Context;

import com.cytavel.common.prefs.PrefsStore;

public final class SPHelper {
    private SPHelper() {
    }

    public static PrefsStore get(Context context, String name) {
        return PrefsStore.getInstance(context, name);
    }
}
