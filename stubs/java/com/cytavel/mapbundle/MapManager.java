// Replacement for the app's map bundle (outside code). The map service's city and district codes
// are plain stand-ins: the system properties "map.cityCode" and "map.adCode", empty by default.
package com.cytavel.mapbundle;

import android.location.Location;

public class MapManager {
    private static final MapManager INSTANCE = new MapManager();

    public static MapManager getInstance() {
        return INSTANCE;
    }

    public String getCityCode() {
        return System.getProperty("map.cityCode", "");
    }

    public String getAdCode() {
        return System.getProperty("map.adCode", "");
    }

    /**
     * A fix is valid when its coordinates are on the globe and not the empty 0,0.
     */
    public boolean isLocationValid(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && (lat != 0 || lng != 0);
    }
}
