/*
 * Starting playback clears the shared ad-suppression flag and tells IconAdManager false; pausing
 * sets both to true. All other events keep EmptyVideoEventListener's behavior.
 */
package unnamed;

/**
 * 开关判断
 */
final class ToggleModeListener extends EmptyVideoEventListener {
    @Override
    public void onPlaying(VideoItem card) {
        AdOverlayController.adSuppressed = false;
        IconAdManager.getInstance().notifyCurrent(false);
    }

    @Override
    public void onPaused(VideoItem card) {
        AdOverlayController.adSuppressed = true;
        IconAdManager.getInstance().notifyCurrent(true);
    }
}
