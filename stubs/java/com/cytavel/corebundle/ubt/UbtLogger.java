// Replacement for the app's analytics logger (outside code): writes each event to the Android log
// under the tag "UBT".
package com.cytavel.corebundle.ubt;

import android.content.Context;
import android.util.Log;

import com.talrelia.ckubt.event.UBTEvent;

import java.util.Arrays;

public final class UbtLogger {
    private UbtLogger() {
    }

    public static void onEvent(Context context, UBTEvent event, String... keysAndValues) {
        Log.i("UBT", keysAndValues.length == 0 ? event.toString() : event + Arrays.toString(keysAndValues));
    }
}
