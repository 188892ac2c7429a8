// Replacement for the user bundle's life-house screen (outside code): an empty screen.
package com.cytavel.userbundle.business.lifthouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class LiftHouseJumpActivity extends Activity {
    public static void start(Context context, String url, int source) {
        Intent intent = new Intent(context, LiftHouseJumpActivity.class).putExtra("url", url).putExtra("source", source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
