// Replacement for the app's analytics helper (outside code): hands on to UbtLogger.
package com.cytavel.corebundle.ubt;

import android.content.Context;

import com.talrelia.ckubt.event.UBTEvent;

public final class UbtUtils {
    private UbtUtils() {
    }

    public static void onEvent(Context context, UBTEvent event) {
        UbtLogger.onEvent(context, event);
    }
}
