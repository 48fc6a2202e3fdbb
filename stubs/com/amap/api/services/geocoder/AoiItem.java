/*
 * Stand-in for the AMap search SDK (geocoder), which no registry serves. There is no geocoding
 * service here: these classes only carry the results that its listener reads, and no search is
 * ever made.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class AoiItem {
    private String aoiId;
    private String aoiName;
    private LatLonPoint aoiCenterPoint;
    private Float aoiArea;

    public String getAoiId() {
        return aoiId;
    }

    public String getAoiName() {
        return aoiName;
    }

    public LatLonPoint getAoiCenterPoint() {
        return aoiCenterPoint;
    }

    public Float getAoiArea() {
        return aoiArea;
    }
}
