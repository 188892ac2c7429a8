// Replacement for the app's map bundle (outside code): takes location fixes from Android's
// LocationManager and hands them to its listeners.
package com.cytavel.mapbundle;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapLocationManager implements LocationListener {
    private static final MapLocationManager INSTANCE = new MapLocationManager();

    private final List<LocationSource.OnLocationChangedListener> listeners = new CopyOnWriteArrayList<>();
    private LocationManager locationManager;
    private Location lastLocation;

    public static MapLocationManager getInstance() {
        return INSTANCE;
    }

    public void addLocationChangedListener(LocationSource.OnLocationChangedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLocationChangedListener(LocationSource.OnLocationChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the device's GPS for fixes; a call with the same device again changes nothing.
     */
    public void startLocation(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager != locationManager) {
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            locationManager = manager;
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
        }
    }

    /**
     * The newest fix, or null before the first.
     */
    public LatLng getCurrentLatLng() {
        return lastLocation == null ? null : new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        for (LocationSource.OnLocationChangedListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}
