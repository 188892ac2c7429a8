// Plain stand-in for the agreement signing service (outside code, not rebuilt): the screen
// broadcasts "com.cytavel.sign.result" with "not signed" and finishes. Only a test's own call to
// setSignsForTest makes it answer signed.
package com.cytavel.userbundle.business.zmsign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.cytavel.userbundle.business.zmsign.receiver.SignReceiver;

public class SignActivity extends Activity {
    private static boolean signs;

    public static void setSignsForTest(boolean signsForTest) {
        signs = signsForTest;
    }

    public static void start(Context context, boolean open) {
        start(context, open, 0);
    }

    public static void start(Context context, boolean open, int requestCode) {
        Intent intent = new Intent(context, SignActivity.class).putExtra("open", open);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent("com.cytavel.sign.result").putExtra(SignReceiver.EXTRA_SIGN_RESULT, signs);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
    }
}
