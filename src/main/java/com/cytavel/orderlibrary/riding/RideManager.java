/*
 * Keeps the track of one ride in the "ride_prefs" preference store. startRide records the order id
 * and start time. recordLocation appends each accepted fix as JSON to "ride_locations" and adds
 * the straight-line step to a running "ride_distance" total, and getUploadData reads both back for
 * reporting. Listeners registered on the singleton are told the new whole-number total after each
 * step. recordLocation does nothing until an order id is stored, and clearRideData wipes every key
 * at once.
 */
package com.cytavel.orderlibrary.riding;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cytavel.common.log.Logger;
import com.cytavel.common.prefs.PrefsStore;
import com.cytavel.common.util.JsonUtils;
import com.cytavel.mapbundle.MapManager;
import com.cytavel.orderlibrary.riding.model.entity.location.LocationRecord;
import com.cytavel.orderlibrary.riding.model.entity.location.OrderUploadData;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class RideManager {

    /**
     * Created on the first addListener call and null until then, which dispatchDistance and
     * removeListener both check for.
     */
    private List<DistanceListener> listeners;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * loading ensures only one is made.
     */
    private static class InstanceHolder {
        private static final RideManager INSTANCE = new RideManager();
    }

    public static RideManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each listener gets the total truncated to int, so 152.9 is sent as 152. An exception from
     * one listener is logged and the loop goes on to the rest.
     */
    private void dispatchDistance(float distance) {
        if (listeners != null) {
            for (DistanceListener listener : listeners) {
                try {
                    listener.onDistanceChanged((int) distance);
                } catch (Exception e) {
                    Logger.error(RideManager.class.getSimpleName(), e);
                }
            }
        }
    }

    /**
     * Reads the stored total, adds the straight-line distance between the two records'
     * coordinates, writes it back and then notifies listeners. A total of 100.0 plus a 25.5 step
     * stores 125.5 and dispatches 125.
     */
    private void updateDistance(PrefsStore sp, LocationRecord lastRecord, LocationRecord locationRecord) {
        float distance = sp.getFloat("ride_distance", 0.0F);
        distance += AMapUtils.calculateLineDistance(new LatLng(lastRecord.getLat(), lastRecord.getLng()), new LatLng(locationRecord.getLat(), locationRecord.getLng()));
        Logger.debug(RideManager.class.getSimpleName(), "距离记录:" + distance);
        sp.putFloat("ride_distance", distance);
        dispatchDistance(distance);
    }

    /**
     * Returns null unless the stored list parses to a non-null list and the stored distance is
     * non-zero. A ride with a single fix, or only repeats of the same point, therefore yields
     * null, since no step has been added yet.
     */
    public OrderUploadData getUploadData(Context context) {
        OrderUploadData orderUploadData;
        String value = PrefsStore.getInstance(context, "ride_prefs").getString("ride_locations", "");
        List<LocationRecord> recordList = null;
        if (!TextUtils.isEmpty(value)) {
            recordList = JsonUtils.fromJson(value, new TypeReference<List<LocationRecord>>() {
            });
        }
        if (recordList != null) {
            orderUploadData = new OrderUploadData();
            orderUploadData.setLocationRecords(recordList);
            float distance = PrefsStore.getInstance(context, "ride_prefs").getFloat("ride_distance", 0.0F);
            if (distance == 0)
                orderUploadData = null;
            else orderUploadData.setDistance((int) distance);
        } else
            orderUploadData = null;
        return orderUploadData;
    }

    /**
     * Requires a stored order id, a non-null location and one that MapManager accepts; otherwise
     * the fix is dropped silently. The whole list is parsed, changed and re-serialised on every
     * call.
     */
    public void recordLocation(Context context, Location location) {

        if (!TextUtils.isEmpty(getOrderId(context)) && location != null && MapManager.getInstance().isLocationValid(location)) {

            Logger.debug(RideManager.class.getSimpleName(), "位置变化:" + location.getLatitude() + "  " + location.getLongitude() + "  " + location.getTime());

            String value = PrefsStore.getInstance(context, "ride_prefs").getString("ride_locations", "");
            long startTime = PrefsStore.getInstance(context, "ride_prefs").getLong("ride_starttime", 0L);
            List<LocationRecord> recordList = null;
            if (!TextUtils.isEmpty(value)) {
                recordList = JsonUtils.fromJson(value, new TypeReference<List<LocationRecord>>() {
                });
            }
            // A stored startTime of 0 means startRide saved none, so the window check below is
            // skipped. Otherwise the window is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms on either
            // side of the start, and fixes outside it are discarded.
            if (recordList == null)
                recordList = new ArrayList<>();
            // only keep fixes within three days of the ride's start time
            if (startTime == 0 || Math.abs(startTime - location.getTime()) <= 3 * 24 * 60 * 60 * 1000) {
                LocationRecord locationRecord = new LocationRecord(location.getLatitude(), location.getLongitude(), location.getTime());

                if (recordList.size() > 0) {
                    LocationRecord lastRecord = recordList.get(recordList.size() - 1);
                    // Exact double comparison against the last record. On a match the last record
                    // is replaced by the new one, so only its time advances and no distance is
                    // added.
                    if (lastRecord.getLat() == location.getLatitude() && lastRecord.getLng() == location.getLongitude()) {
                        Logger.debug(RideManager.class.getSimpleName(), "重复位置:" + locationRecord.toString());
                        recordList.remove(lastRecord);
                        recordList.add(locationRecord);
                        PrefsStore.getInstance(context, "ride_prefs").putString("ride_locations", JsonUtils.toJson(recordList));
                        return;
                    } else {
                        PrefsStore sp = PrefsStore.getInstance(context, "ride_prefs");
                        // The step is measured from the previous last record before the new record
                        // is appended, so each distinct fix adds exactly one step.
                        updateDistance(sp, lastRecord, locationRecord);
                    }
                }
                Logger.debug(RideManager.class.getSimpleName(), "位置记录:" + locationRecord.toString());
                recordList.add(locationRecord);
                PrefsStore.getInstance(context, "ride_prefs").putString("ride_locations", JsonUtils.toJson(recordList));

            }
        }
    }

    /**
     * A different stored order id, compared ignoring case, clears all ride data first, so
     * locations and distance from an earlier ride are not carried over; the same id keeps them. A
     * startTime of 0 leaves any stored start time unchanged.
     */
    public void startRide(Context context, String orderId, long startTime) {
        String lastId = PrefsStore.getInstance(context, "ride_prefs").getString("ride_orderid", null);
        if (!TextUtils.isEmpty(lastId) && !lastId.equalsIgnoreCase(orderId)) {
            clearRideData(context);
        }
        if (startTime != 0)
            PrefsStore.getInstance(context, "ride_prefs").putLong("ride_starttime", startTime);
        PrefsStore.getInstance(context, "ride_prefs").putString("ride_orderid", orderId);
    }

    public interface DistanceListener {
        void onDistanceChanged(int distance);
    }

    /**
     * Adding the same one twice notifies it twice. A screen removes its listener with
     * removeListener when it goes.
     */
    public void addListener(DistanceListener l) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(l);
    }

    public void removeListener(DistanceListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    /**
     * Clears the whole store, including the order id, so recordLocation stops recording until
     * startRide runs again.
     */
    public void clearRideData(Context context) {
        PrefsStore.getInstance(context, "ride_prefs").clear();
    }

    public String getOrderId(Context context) {
        return PrefsStore.getInstance(context, "ride_prefs").getString("ride_orderid", "");
    }

    /**
     * Truncates the stored float total and returns 0 when nothing is stored.
     */
    public int getRideDistance(Context context) {
        return (int) (PrefsStore.getInstance(context, "ride_prefs").getFloat("ride_distance", 0.0F));
    }
}
