package unnamed;

/**
 * Told when any activity of the app pauses or resumes, to count foreground time.
 */
public interface StatsCollector {
    void onPause();

    void onResume();
}
