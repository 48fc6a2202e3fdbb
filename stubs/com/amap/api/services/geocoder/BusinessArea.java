/*
 * Stand-in for the AMap search SDK (geocoder), which no registry serves. There is no geocoding
 * service here: these classes only carry the results that its listener reads, and no search is
 * ever made.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class BusinessArea {
    private LatLonPoint centerPoint;
    private String name;

    public LatLonPoint getCenterPoint() {
        return centerPoint;
    }

    public String getName() {
        return name;
    }
}
