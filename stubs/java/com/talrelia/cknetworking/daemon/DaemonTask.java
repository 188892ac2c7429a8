// Replacement for the networking library's daemon (outside code): runs tasks on a repeating timer
// and whenever the screen turns on, until stop.
package com.talrelia.cknetworking.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

public class DaemonTask {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver screenOnReceiver;
    private Runnable timingTask;

    public DaemonTask(Context context, String name) {
        this.context = context;
    }

    public void startScreenOnDaemonTask(final Runnable task) {
        screenOnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                task.run();
            }
        };
        context.registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    public void startTimingDaemonTask(final Runnable task, final long period) {
        timingTask = new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, period);
            }
        };
        handler.postDelayed(timingTask, period);
    }

    public void stop() {
        if (screenOnReceiver != null) {
            context.unregisterReceiver(screenOnReceiver);
            screenOnReceiver = null;
        }
        if (timingTask != null) {
            handler.removeCallbacks(timingTask);
            timingTask = null;
        }
    }
}
