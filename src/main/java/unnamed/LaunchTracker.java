package unnamed;

/**
 * Marks the home screen's launch in the "launch_totaltime" trace that the channel pages start.
 */
public class LaunchTracker {
    public static void record(String tag) {
        TimeTracer.addSplit("launch_totaltime", new String[]{"navi_launch" + tag});
    }
}
