package unnamed;

/**
 * An ad action that may download only over Wi-Fi.
 */
public interface WifiOnlyPolicy {
    boolean isWifiOnly();
}
