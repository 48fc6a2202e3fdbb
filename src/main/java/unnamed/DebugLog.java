package unnamed;

/**
 * DebugConfig under the name the device identity code logs through.
 */
public class DebugLog extends DebugConfig {
}
