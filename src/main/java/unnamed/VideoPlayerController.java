package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.view.controller.VideoRecommendControllerView;

import java.util.List;

import unnamed.VideoItem.AdRecordType;

public class VideoPlayerController extends VideoPlayerPresenter {

    private NetworkMonitor.ItemListener listener;
    private NetworkMonitor.Interceptor interceptor;


    @Override
    protected VideoPlayer createPlayer(Activity activity, VideoItem.AdRecordType videoType, int preloadType,
                                       int r, NetworkMonitor m) {
        return VideoPlayerFactory.create(activity, videoType, preloadType, r, m);
    }

    @Override
    protected List<GuideControllerView> createControllers(Activity activity, VideoItem.AdRecordType videoType, int r,
                                                          int srcType, NetworkMonitor m) {
        return ControllerFactory.create(activity, videoType, r, srcType, m);
    }

    /**
     * Does nothing after destroy; otherwise marks the player PREPARED and reports prepared stats.
     */
    @Override
    public void onSurfaceDestroy() {
        if (!isDestroyed) {
            playerManager.setState(VideoPlaybackController.PlayerState.PREPARED);
            logMessage("onVideoPrepared: ");
            statsManager.onPrepared();
        }
    }

    /**
     * Offline, playback stops. Article-embedded videos stop after one play and immersive ones are
     * left as they are. Every other type replays and switches host.
     */
    @Override
    public void onVideoCompleted() {
        if (!isDestroyed) {
            super.onVideoCompleted();
            if (!NetworkUtil.isConnected()) {
                onStopPlayback();
                return;
            }

            AdRecordType recordType = getVideo().getType();
            if (recordType == AdRecordType.ARTICLE_STICK || recordType == AdRecordType.ARTICLE_SCROLL) {
                onStopPlayback();
            } else if (recordType == AdRecordType.IMMERSE) {
                // do nothing
            } else {
                doPlay();
                onHostSwitch();
            }
        }
    }

    @Override
    public void onStop() {
        if (!isDestroyed && !getVideo().isKeepPlaying()) {
            super.onStop();
        }
    }

    /**
     * Ad types skip the interceptor and use the boolean playUrl overload. For the rest, a non-null
     * interceptor that returns true takes over loading the URL.
     */
    @Override
    public void onPrepareVideo(VideoItem video) {
        AdRecordType recordType = getVideo().getType();
        if (recordType == AdRecordType.AD_FLOW || recordType == AdRecordType.AD_LARGE
                || recordType == AdRecordType.AD_ARTICLE) {
            playUrl(video, true);
        } else {
            if (interceptor != null) {
                if (!interceptor.intercept(video)) {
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
    public void onVideoStop() {
        super.onVideoStop();
    }

    @Override
    public boolean isDisplaySuppressed() {
        return false;
    }

    @Override
    public void setInterceptor(NetworkMonitor.Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Position is saved before stopping. Scrolling article videos instead keep playing inline and
     * hide the floating view.
     */
    @Override
    public void onPlayerRelease() {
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

    /**
     * Only scrolling article videos react: they pause unless an ad is playing and show the
     * floating view.
     */
    @Override
    public void onPlayerShown() {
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
    public void onPlayerStart() {
    }

    @Override
    public void onPlayerEnd() {
    }

    /**
     * A registered listener decides how to stop. Without one, the player is stopped here.
     */
    @Override
    public void onNoop() {
        if (!isDestroyed) {
            if (listener != null) {
                listener.onStopRequested(getVideo());
            } else {
                stopPlayer();
            }
        }
    }

    /**
     * Resources are released before recommendation views get the new list.
     */
    @Override
    public void onPlayListChanged(List<VideoItem> list) {
        releaseResources();
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof VideoRecommendControllerView) {
                ((VideoRecommendControllerView) controllerView).showRecommendations(list, getCurrentVideo());
            }
        }
    }

    @Override
    public void onNextDoc(VideoItem video) {
        if (listener != null) {
            listener.onNextDoc(video);
        }
    }

    @Override
    public void stopPlayer() {
        playerManager.stopCurrent();
    }

    @Override
    public void setListener(NetworkMonitor.ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener and interceptor after the host is released, so later callbacks reach
     * neither.
     */
    @Override
    protected void releaseHost(Integer hostCode) {
        super.releaseHost(hostCode);
        listener = null;
        interceptor = null;
    }

}
