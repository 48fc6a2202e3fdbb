/*
 * Operations a video controller offers for continuous playback, together with the PlayerCallback
 * events it raises; ContinuousVideoPlayerController implements both sides by notifying its views
 * first and then one callback.
 */
package unnamed;

public interface VideoPlayerCallbackHost extends NetworkMonitor {

    boolean isContinuousEnabled();

    boolean isNextEnabled();

    /** Whether an ad covers the player now. */
    boolean isAdShowing();

    void setNextEnabled(boolean enabled);

    void onPlaying();

    void onShow2();

    void onHidden();

    void toggleFavorite();

    void cancelPlay();

    void playNextDoc();

    void onDocPlayed(VideoItem doc);

    void playAutoNext();

    void playPrevious();

    /**
     * Each event follows the matching view notification. For onPlayingState, the controller passes
     * bindDispatchTouch() as the boolean.
     */
    interface PlayerCallback {

        void onAttached();

        void onDocLoaded(VideoItem video);

        void onPlayingState(VideoItem video, boolean isFullScreen);

        void onHide();

        void onNextDoc(VideoItem video);

        void onAutoNext(VideoItem video);

        void onPlayDoc(VideoItem video);

        void onCancel(VideoItem video);

        void onFavorite(VideoItem video, boolean isFavorite);
    }


}
