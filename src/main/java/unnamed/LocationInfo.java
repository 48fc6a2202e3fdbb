package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Where the device is: the last fix, the address found for it and the areas around it, shared by
 * the login, ad and location reports. The address ("province,city,district,address") is kept
 * across starts; listeners hear of every fix, or that none could be had.
 */
public class LocationInfo {
    private static final String KEY_ADDRESS = "location_address";
    private static final List<LocationListener> listeners = new CopyOnWriteArrayList<>();

    public static volatile double latitude;
    public static volatile double longitude;
    public static volatile String latLng;
    public static volatile String cityCode;
    public static volatile JSONObject addressJson;
    public static volatile JSONArray businessAreas;
    public static volatile JSONArray aois;
    /** The stored address, as readLocation last read it. */
    public static volatile String lastLocation;

    /** Reads the kept address back. */
    public static void init() {
        lastLocation = PrefStorage.getString(KEY_ADDRESS);
    }

    public static void addListener(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void notifyLocation(double lat, double lng, String bound) {
        for (LocationListener listener : listeners) {
            listener.onLocationUpdated(lat, lng, bound);
        }
    }

    public static void saveAddress(String address) {
        lastLocation = address;
        PrefStorage.putString(KEY_ADDRESS, address);
    }

    public static String readLocation(Context context) {
        return PrefStorage.getString(KEY_ADDRESS);
    }

    /** Reads the kept address off the main thread, then runs the callback on it. */
    public static void locate(Context context, Runnable callback) {
        new Thread(new ContextRunnable(context, callback)).start();
    }

    /** The city of the kept address, or null. */
    public static String getCachedCity() {
        String address = lastLocation != null ? lastLocation : PrefStorage.getString(KEY_ADDRESS);
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        String[] parts = address.split(",");
        return parts.length > 1 ? parts[1] : null;
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static String getGps() {
        return latLng;
    }

    public static String getCityCode() {
        return cityCode;
    }

    /** "province,city" of the address found, or null. */
    public static String getRegion() {
        JSONObject address = addressJson;
        if (address == null) {
            return null;
        }
        return address.optString("province") + "," + address.optString("city");
    }

    public static JSONArray getBusinessArea() {
        return businessAreas;
    }

    public static JSONArray getAoi() {
        return aois;
    }

    /** The address found for the last fix, or null. */
    public static JSONObject getLocation() {
        return addressJson;
    }

    /** The server's answer to a location binding: the address it found for the fix. */
    public static void updateFromJson(String json) {
        try {
            JSONObject answer = new JSONObject(json);
            JSONObject address = answer.optJSONObject("address");
            if (address != null) {
                addressJson = address;
                cityCode = address.optString("cityCode", cityCode);
            }
        } catch (JSONException e) {
            LogHelper.logWarn("LocationInfo", "bad location answer");
        }
    }

    public static void finishUpdate() {
        latLng = latitude + "," + longitude;
    }

    /** Forgets the address found, so the next fix looks it up again. */
    public static void reset() {
        addressJson = null;
        businessAreas = null;
        aois = null;
        cityCode = null;
    }

    /**
     * Takes the newest fix the system has, when the app may see it, and tells the listeners;
     * without one they hear that no location is available.
     */
    public static void requestUpdate() {
        Context context = CommonBusinessModule.getInstance().getAppContext();
        Location best = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                try {
                    for (String provider : manager.getProviders(true)) {
                        Location location = manager.getLastKnownLocation(provider);
                        if (location != null && (best == null || location.getTime() > best.getTime())) {
                            best = location;
                        }
                    }
                } catch (SecurityException e) {
                    best = null;
                }
            }
        }
        if (best == null) {
            for (LocationListener listener : listeners) {
                listener.onLocationUnavailable();
            }
            return;
        }
        latitude = best.getLatitude();
        longitude = best.getLongitude();
        latLng = latitude + "," + longitude;
        JSONObject address = addressJson;
        notifyLocation(latitude, longitude, address == null ? null : address.toString());
    }
}
