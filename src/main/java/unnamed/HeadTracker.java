package unnamed;

/**
 * The head-orientation tracker a DeviceParamsSource may create. The VR stand-in has no sensors,
 * and its sources create none.
 */
public class HeadTracker {
}
