// Replacement for the user bundle's receiver (outside code): reads the sign result, the boolean
// extra "signResult" of the "com.cytavel.sign.result" broadcast.
package com.cytavel.userbundle.business.zmsign.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SignReceiver extends BroadcastReceiver {
    public static final String EXTRA_SIGN_RESULT = "signResult";

    private OnSignResultListener listener;

    public void setOnSignResultListener(OnSignResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onSignResult(intent.getBooleanExtra(EXTRA_SIGN_RESULT, false));
        }
    }

    public interface OnSignResultListener {
        void onSignResult(boolean result);
    }
}
