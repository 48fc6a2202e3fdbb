/*
 * Adds a readiness check for a VideoItem, plus screen-lock and mute callbacks, to PlayerView.
 */
package unnamed;

public interface GuideControllerView extends PlayerView {
    boolean isReadyToPlay(VideoItem video);
    void onScreenUnlocked();
    void onScreenLocked();
    void onUnmuted();
    void onMuted();
}
