/*
 * Receives reverse-geocode results and writes them into LocationInfo's shared static state:
 * coordinates, an address JSON object, the comma-joined saved address, city code, business areas
 * and AOIs. A failed or incomplete result falls back to the cached coordinates and address. With
 * saveToCache set, the searched point becomes the cached location, but only while no address is
 * cached yet. Without it, the cached address just gains the area lists. Every path except an
 * already-filled cache ends in LocationInfo.notifyLocation.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
final class LocationGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Set from the constructor's first argument; when true, a successful result may replace the
     * cached coordinates and address.
     */
    final boolean saveToCache;
    /**
     * The searched point; read only on the saveToCache path, where it becomes the cached latitude
     * and longitude.
     */
    final LatLonPoint location;

    LocationGeocodeListener(boolean oneTimeSearched, LatLonPoint latLonPoint) {
        this.saveToCache = oneTimeSearched;
        this.location = latLonPoint;
    }

    /**
     * Forward geocoding results are ignored; only reverse results are handled.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any code other than 1000, or a missing result, address or formatted address, is treated
        // as failure.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null || result.getRegeocodeAddress().getFormatAddress() == null) {
            JSONObject cachedJson = LocationInfo.addressJson;
            // A null cache gives null text; otherwise the object is serialized, through the
            // instrumentation helper when it is a JSONObject.
            String cachedText = cachedJson != null ? !(cachedJson instanceof JSONObject) ? cachedJson.toString() : NBSJSONObjectInstrumentation.toString(cachedJson) : null;
            LocationInfo.notifyLocation(LocationInfo.latitude, LocationInfo.longitude, cachedText);
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        try {
            if (this.saveToCache) {
                // An already cached address wins: returning here skips the rebuild and also skips
                // notifyLocation, so this result produces no notification.
                if (LocationInfo.addressJson != null) {
                    return;
                }
                LocationInfo.latitude = this.location.getLatitude();
                LocationInfo.longitude = this.location.getLongitude();
                LocationInfo.addressJson = new JSONObject();
                String province = address.getProvince();
                String city = address.getCity();
                // For the four listed province names the city field is set to the province itself.
                if ("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)) {
                    city = province;
                }
                LocationInfo.addressJson.put("province", province);
                LocationInfo.addressJson.put("city", city);
                LocationInfo.addressJson.put("cityCode", address.getCityCode());
                LocationInfo.addressJson.put("district", address.getDistrict());
                LocationInfo.addressJson.put("districtCode", address.getAdCode());
                LocationInfo.addressJson.put("street", address.getStreetNumber().getStreet());
                LocationInfo.addressJson.put("address", address.getFormatAddress());
                // The saved form has four comma-separated parts; for example province "P", city
                // "C", district "D" and address "A" give "P,C,D,A".
                LocationInfo.saveAddress(province + "," + city + "," + address.getDistrict() + "," + address.getFormatAddress());
                LocationInfo.cityCode = address.getCityCode();
            }
            // Built from the cached values, which equal the searched point on the saveToCache
            // path; for example 31.2 and 121.5 give "31.2,121.5".
            LocationInfo.latLng = LocationInfo.latitude + "," + LocationInfo.longitude;
            List<BusinessArea> areas = address.getBusinessAreas();
            JSONArray jsonArray = new JSONArray();
            if (areas != null) {
                for (BusinessArea area : areas) {
                    JSONObject areaJson = new JSONObject();
                    areaJson.put("location", area.getCenterPoint().toString());
                    areaJson.put("name", area.getName());
                    jsonArray.put(areaJson);
                }
            }
            // The business area array is stored even when it is empty.
            LocationInfo.addressJson.put("businessarea", jsonArray);
            LocationInfo.businessAreas = jsonArray;
            List<AoiItem> aois = address.getAois();
            JSONArray jsonArray2 = new JSONArray();
            if (aois != null) {
                for (AoiItem item : aois) {
                    JSONObject aoiJson = new JSONObject();
                    aoiJson.put("id", item.getAoiId());
                    aoiJson.put("name", item.getAoiName());
                    aoiJson.put("location", item.getAoiCenterPoint().toString());
                    aoiJson.put("area", item.getAoiArea());
                    jsonArray2.put(aoiJson);
                }
                // Unlike business areas, the AOI key and LocationInfo.aois change only when the
                // search returned an AOI list.
                LocationInfo.addressJson.put("AOI", jsonArray2);
                LocationInfo.aois = jsonArray2;
            }
        } catch (Exception e) {
        }
        // Reached after success and after any exception caught above, so notifyLocation gets
        // whatever part of the address was built.
        double latitude = LocationInfo.latitude;
        double longitude = LocationInfo.longitude;
        JSONObject resultJson = LocationInfo.addressJson;
        String resultText;
        if (!(resultJson instanceof JSONObject)) {
            resultText = resultJson != null ? resultJson.toString() : null;
        } else {
            resultText = NBSJSONObjectInstrumentation.toString(resultJson);
        }
        LocationInfo.notifyLocation(latitude, longitude, resultText);
    }
}
