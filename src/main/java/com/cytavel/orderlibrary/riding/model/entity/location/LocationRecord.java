/*
 * A JSON-mapped location point holding latitude, longitude and a point time, with equality and
 * hashing over all three values.
 */
package com.cytavel.orderlibrary.riding.model.entity.location;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import lombok.Data;

/**
 * Unknown JSON fields are skipped when reading, so they don't make the Jackson mapping fail.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationRecord {
    private double lat;
    private double lng;
    private long pointTime;

    public LocationRecord() {
    }

    public LocationRecord(double lat, double lng, long pointTime) {
        this.lat = lat;
        this.lng = lng;
        this.pointTime = pointTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        LocationRecord that = (LocationRecord) obj;

        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
        return Double.compare(that.lat, lat) == 0 && Double.compare(that.lng, lng) == 0 && pointTime == that.pointTime;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(lat);
        // Each field folds its 64 bits into 32 by XORing the high and low halves, then is mixed in
        // with the factor 31.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (pointTime ^ (pointTime >>> 32));
        return result;
    }
}
