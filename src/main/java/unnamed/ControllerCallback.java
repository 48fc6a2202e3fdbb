package unnamed;

import java.util.List;

/**
 * What the continuous-play controller tells the controller views that follow it (the continuous
 * controller view): the item playing, pausing, ending or failing, the next episode, the controls
 * shown or hidden, favourite and lock state, and the playlist with its history.
 */
public interface ControllerCallback {

    void onItemPlay(VideoItem item);

    void onItemChanged(VideoItem item, boolean dispatchTouch);

    void onItemPause(VideoItem next);

    void onItemComplete(VideoItem next);

    void onNextEpisode();

    void onItemError(VideoItem item);

    void onShowControls();

    void onHideControls();

    void setFavorite();

    void setUnFavorite();

    void onCancel(VideoItem item, boolean continuousEnabled, boolean adPlaying);

    void onLockChanged();

    void onUnlockChanged();

    void updateFlags(boolean forceStop, boolean adShowing, boolean continuousEnabled, boolean nextEnabled);

    void setPlaylist(List<VideoItem> playlist);

    void updateState(boolean paused, boolean forceStop, boolean dispatchTouch, List<VideoItem> playlist, List<VideoItem> history);
}
