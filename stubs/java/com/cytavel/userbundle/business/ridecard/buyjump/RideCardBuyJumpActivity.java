// Replacement for the user bundle's ride-card purchase screen (outside code): an empty screen.
package com.cytavel.userbundle.business.ridecard.buyjump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RideCardBuyJumpActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, RideCardBuyJumpActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
