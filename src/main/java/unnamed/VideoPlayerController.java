/*
 * Base controller for playing one video. It builds its player and controller views through the two
 * factories and decides what happens when playback ends: close, stay, or play again and forward,
 * depending on the video type. It routes preparation either through the ad path or through an
 * optional filter, and it passes selection events to a single item listener. releaseHost drops
 * both the filter and the listener, so later calls fall back to their defaults.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.view.controller.VideoRecommendControllerView;

import java.util.List;

import unnamed.VideoItem.AdRecordType;

public class VideoPlayerController extends VideoPlayerPresenter {

    /**
     * Holds a single listener; addItemListener replaces any earlier one rather than adding to it.
     */
    private NetworkMonitor.ItemListener listener;
    private NetworkMonitor.ItemFilter interceptor;


    @Override
    protected PlayerViewCallback createPlayer(Activity activity, VideoItem.AdRecordType videoType, int preloadType,
                                       int r, NetworkMonitor m) {
        return VideoPlayerFactory.create(activity, videoType, preloadType, r, m);
    }

    @Override
    protected List<GuideControllerView> createControllers(Activity activity, VideoItem.AdRecordType videoType, int r,
                                                          int srcType, NetworkMonitor m) {
        return ControllerFactory.create(activity, videoType, r, srcType, m);
    }

    @Override
    public void showComplete() {
        // After destroy, nothing is recorded. Otherwise the state is set to PREPARED before play
        // statistics are posted.
        if (!isDestroyed) {
            playerManager.setState(VideoPlaybackController.PlayerState.PREPARED);
            logMessage("onVideoPrepared: ");
            statsManager.postPlay();
        }
    }

    @Override
    public void onPlayCompleted() {
        if (!isDestroyed) {
            // The base completion runs first. Offline, or for ARTICLE_STICK and ARTICLE_SCROLL,
            // the player closes; IMMERSE stays as it is; every other type plays again and
            // forwards.
            super.onPlayCompleted();
            if (!NetworkUtil.isConnected()) {
                onCloseClick();
                return;
            }

            AdRecordType recordType = getVideo().getType();
            if (recordType == AdRecordType.ARTICLE_STICK || recordType == AdRecordType.ARTICLE_SCROLL) {
                onCloseClick();
            } else if (recordType == AdRecordType.IMMERSE) {
                // do nothing
            } else {
                doPlay();
                forward();
            }
        }
    }

    @Override
    public void stop() {
        // Videos that ask to keep playing bypass the base stop, and so does a destroyed
        // controller.
        if (!isDestroyed && !getVideo().isKeepPlaying()) {
            super.stop();
        }
    }

    /**
     * Ad types skip the interceptor and use the boolean playVideoState overload. For the rest, a non-null
     * interceptor that returns true takes over loading the URL.
     */
    @Override
    public void onPrepareVideo(VideoItem video) {
        // The route is chosen from the type of getVideo(), not from the video passed in.
        AdRecordType recordType = getVideo().getType();
        if (recordType == AdRecordType.AD_FLOW || recordType == AdRecordType.AD_LARGE
                || recordType == AdRecordType.AD_ARTICLE) {
            playVideoState(video, true);
        } else {
            if (interceptor != null) {
                // A filter that returns false lets the normal URL load go ahead.
                if (!interceptor.test(video)) {
                    playItem(video, video.getVideoUrl());
                }
            } else {
                playItem(video, video.getVideoUrl());
            }
        }
    }

    @Override
    public void playItem(VideoItem video, String url) {
        super.playItem(video, url);
    }

    @Override
    public void onPauseClick() {
        super.onPauseClick();
    }

    @Override
    public boolean isTouching() {
        return false;
    }

    @Override
    public void setFilter(NetworkMonitor.ItemFilter interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void onExitFullscreen() {
        // The position is synced before either playing or stopping, so it is saved in both
        // branches.
        syncCurrentPosition();
        AdRecordType recordType = getVideo().getType();
        if (recordType == AdRecordType.ARTICLE_SCROLL) {
            doPlay();
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
        } else {
            playerManager.stopCurrent();
        }
    }

    @Override
    public void onEnterFullscreen() {
        //操作个别的视频类型
        if (getVideo().getType() == AdRecordType.ARTICLE_SCROLL) {
            if (!isAdPlaying) {
                doPause();
            }
            if (floatView != null) {
                floatView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void backward() {
    }

    @Override
    public void showAll() {
        // With an item listener set, it is told of the deselection; without one, the player is
        // stopped.
        if (!isDestroyed) {
            if (listener != null) {
                listener.onItemDeselect(getVideo());
            } else {
                stopPlayer();
            }
        }
    }

    @Override
    public void setPlaylist(List<VideoItem> list) {
        // release() runs before the list is shown, and only VideoRecommendControllerView instances
        // receive the list together with the current video; other views ignore it.
        release();
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof VideoRecommendControllerView) {
                ((VideoRecommendControllerView) controllerView).showRecommendations(list, getCurrentVideo());
            }
        }
    }

    @Override
    public void setCurrentItem(VideoItem video) {
        // Without a listener the selection is dropped.
        if (listener != null) {
            listener.onItemSelect(video);
        }
    }

    public void stopPlayer() {
        playerManager.stopCurrent();
    }

    @Override
    public void addItemListener(NetworkMonitor.ItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void releaseHost(Integer hostCode) {
        // After the base release, the listener and filter are cleared, so showAll then stops the
        // player and onPrepareVideo loads URLs directly.
        super.releaseHost(hostCode);
        listener = null;
        interceptor = null;
    }

}
