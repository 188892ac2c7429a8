/*
 * Background service that, once started, passes every non-null location fix to RideManager. The
 * start and stop helpers both send an action intent through startService, and onStartCommand
 * routes it. The running flag keeps repeated starts from registering the listener twice. A daemon
 * task re-sends the start action on screen-on and every five minutes. It is left alive when the
 * service is destroyed, so reporting can resume.
 */
package com.cytavel.orderlibrary.riding.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.amap.api.maps.LocationSource;
import com.talrelia.cknetworking.daemon.DaemonTask;
import com.cytavel.logging.core.Logger;
import com.cytavel.mapbundle.MapLocationManager;
import com.cytavel.orderlibrary.riding.RideManager;

public class LocationReportService extends Service implements LocationSource.OnLocationChangedListener {
    private static final String TAG = "LocationReportService";
    private static final String ACTION_START = "com.syvoro.easybike.service.LocationReportService.start";
    private static final String ACTION_STOP = "com.syvoro.easybike.service.LocationReportService.stop";

    private DaemonTask daemonTask;
    private boolean running = false;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, LocationReportService.class);
        intent.setAction(ACTION_START);
        context.startService(intent);
    }

    public static void stop(@NonNull Context context) {
        Intent intent = new Intent(context, LocationReportService.class);
        intent.setAction(ACTION_STOP);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Stop also arrives through startService, so it is handled here; START_NOT_STICKY
            // keeps the system from recreating the service after stopSelf.
            if (ACTION_STOP.equals(intent.getAction())) {
                stopReporting(false);
                stopSelf();
                return START_NOT_STICKY;
            } else if (ACTION_START.equals(intent.getAction())) {
                startReporting();
            }
        }
        // Intents with no action or another action fall through to the default return value of
        // Service.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startReporting() {
        // This guard makes a repeated start, such as each daemon tick, a no-op while reporting is
        // running.
        if (!running) {
            Logger.log(TAG, "location service start...");
            startDaemonTasks();
            MapLocationManager.getInstance().addLocationChangedListener(this);
            MapLocationManager.getInstance().startLocation(this);
            running = true;
        }
    }

    private void stopReporting(boolean isDestroy) {
        if (running) {
            Logger.log(TAG, "location service stop, isDestroy: " + isDestroy);
            // On destroy the daemon task is kept so its timer can start the service again; only an
            // explicit stop cancels it.
            if (!isDestroy) {
                stopDaemonTask();
            }
            MapLocationManager.getInstance().removeLocationChangedListener(this);
            running = false;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
           RideManager.getInstance().recordLocation(getApplicationContext(), location);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopReporting(true);
    }

    private void startDaemonTasks() {
        if (daemonTask == null) {
            initDaemonTask();
            daemonTask.startScreenOnDaemonTask(new DaemonRunnable());
            // 5 * 60 * 1000L = 300000 ms, so the timer fires every five minutes.
            daemonTask.startTimingDaemonTask(new DaemonRunnable(), 5 * 60 * 1000L);
        }
    }

    private void stopDaemonTask() {
        if (daemonTask != null) {
            daemonTask.stop();
            // Cleared so that a later start builds a fresh task.
            daemonTask = null;
        }
    }

    private void initDaemonTask() {
        if (daemonTask == null) {
            daemonTask = new DaemonTask(this, "socket_service");
        }
    }

    // Re-sends the start action so reporting keeps running.
    private class DaemonRunnable implements Runnable {
        @Override
        public void run() {
            Logger.log(TAG, "location service daemon");
            start(LocationReportService.this);
        }
    }
}
