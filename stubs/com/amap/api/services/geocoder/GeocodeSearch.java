/*
 * Stand-in for the AMap search SDK (geocoder), which no registry serves. There is no geocoding
 * service here: these classes only carry the results that its listener reads, and no search is
 * ever made.
 */
package com.amap.api.services.geocoder;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
