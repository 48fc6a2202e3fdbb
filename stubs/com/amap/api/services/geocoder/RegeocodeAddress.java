/*
 * Stand-in for the AMap search SDK (geocoder), which no registry serves. There is no geocoding
 * service here: these classes only carry the results that its listener reads, and no search is
 * ever made.
 */
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private String formatAddress;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    private StreetNumber streetNumber = new StreetNumber();
    private List<BusinessArea> businessAreas = new ArrayList<>();
    private List<AoiItem> aois = new ArrayList<>();

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<BusinessArea> getBusinessAreas() {
        return businessAreas;
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
