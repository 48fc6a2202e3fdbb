package unnamed;

/**
 * Told of each location fix, or that none could be had.
 */
public interface LocationListener {
    void onLocationUpdated(double latitude, double longitude, String bound);

    void onLocationUnavailable();
}
