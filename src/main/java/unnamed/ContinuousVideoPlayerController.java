/*
 * Runs a playlist on top of the base player controller. Each video carries its own queue of
 * upcoming videos in its sub-item list, and the playback session's item list holds the history:
 * playNext takes the head of the current video's queue and makes it current, and playPrevious pops
 * the last history entry and puts the video being left back at the head of that entry's queue.
 * Each state change goes first to every controller view that implements ControllerCallback and
 * then to at most one PlayerCallback. The flags playable, favorite and pageNotified, and the
 * static continuousEnabled, decide what those views are told.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoItem.AdRecordType;

public class ContinuousVideoPlayerController extends VideoPlayerController implements VideoPlayerCallbackHost {

    /**
     * Static, so every instance shares it: each constructor overwrites it from
     * VideoPlaybackController, and setNextEnabled(false) on any instance turns it off for all of
     * them until the next construction.
     */
    private static boolean continuousEnabled = true; // global variable

    private boolean nextEnabled = true;
    /**
     * Cleared when the queue runs out, when play is cancelled, or while an ad plays (through
     * notifyLoaded); set again by onDocChanged when online and by reset.
     */
    private boolean playable = true;
    private boolean favorite = false;
    /**
     * Makes notifyLoaded push the playlist to the views only once; onHidden clears it so the next
     * notifyLoaded pushes again.
     */
    private boolean pageNotified = false;
    private PlayerCallback callback;

    public ContinuousVideoPlayerController() {
        super();
        continuousEnabled = VideoPlaybackController.getInstance().isContinuousPlay();
    }

    /**
     * True only when continuous play is on, the current video is playable and NetworkUtil reports
     * type code 1. Views receive this value in onPlaying, cancelPlay and dispatchDocStatus, and
     * the callback receives it in onPlayingState.
     */
    public boolean bindDispatchTouch() {
        return continuousEnabled && playable && NetworkUtil.getNetworkTypeCode() == 1;
    }

    @Override
    public boolean isContinuousEnabled() {
        return continuousEnabled;
    }

    public void setPlayerCallback(PlayerCallback listener) {
        callback = listener;
    }

    /**
     * Views get getCurrentVideo() while the callback gets the argument. playPrevious calls this
     * before setCurrent, so at that point the views still see the video being left and the
     * callback sees the one being returned to.
     */
    public void notifyDocLoaded(VideoItem video) {
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof ControllerCallback) {
                ((ControllerCallback) controllerView).onItemPlay(getCurrentVideo());
            }
        }
        if (callback != null) {
            callback.onDocLoaded(video);
        }
    }

    @Override
    public void onPlaying() {
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof ControllerCallback) {
                ((ControllerCallback) controllerView).onItemChanged(getCurrentVideo(), bindDispatchTouch());
            }
        }
        if (callback != null) {
            callback.onPlayingState(getCurrentVideo(), bindDispatchTouch());
        }
    }

    /**
     * playNext runs first because it sets the session's next video to the one it just made
     * current, which is what views and callback then receive. If the queue was empty, playNext
     * returns early and the next video is left as it was.
     */
    @Override
    public void playNextDoc() {
        playNext();
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof ControllerCallback) {
                ((ControllerCallback) controllerView).onItemPause(getNextVideo());
            }
        }
        if (callback != null) {
            callback.onNextDoc(getNextVideo());
        }
    }

    /**
     * Same order as playNextDoc, but the views get onItemComplete and the callback gets
     * onAutoNext.
     */
    @Override
    public void playAutoNext() {
        logMessage("doAutoNext: ");
        playNext();
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof ControllerCallback) {
                ((ControllerCallback) controllerView).onItemComplete(getNextVideo());
            }
        }
        if (callback != null) {
            callback.onAutoNext(getNextVideo());
        }
    }

    @Override
    public void attach(Context context) {
        // The base attach runs before the views are told onNextEpisode and before the callback is
        // told onAttached.
        super.attach(context);
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof ControllerCallback) {
                ((ControllerCallback) controllerView).onNextEpisode();
            }
        }
        if (callback != null) {
            callback.onAttached();
        }
    }

    @Override
    public void onShow2() {
        // notifyLoaded may turn playable off when an ad is playing and pushes the playlist once;
        // only after that is the callback told onHide.
        notifyLoaded();
        if (callback != null) {
            callback.onHide();
        }
    }

    /**
     * Play the next playable video in case of video player based on playlist.
     *
     * @param video video will be played.
     */
    @Override
    public void onDocPlayed(VideoItem video) {
        // The current video is appended to the history, so playPrevious pops it back first.
        // onDocChanged runs before the views and callback hear of it. Offline, onDocChanged
        // forwards and runs onPlayCompleted.
        VideoItem currVideo = getCurrentVideo();
        playbackSession.getItems().add(currVideo);   //Move the current video into the history list.
        playbackSession.setCurrent(video);
        onDocChanged(video);
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof ControllerCallback) {
                ((ControllerCallback) controllerView).onItemError(video);
            }
        }
        if (callback != null) {
            callback.onPlayDoc(video);
        }
    }

    private void initHandler() {
        // Chooses between showing and hiding controls from continuousEnabled alone; playable only
        // matters in that setPlayable calls this method.
        if (continuousEnabled) {
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).onShowControls();
                }
            }

        } else {
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).onHideControls();
                }
            }
        }
    }

    /**
     * Stores the flag and refreshes the views at once; toggleFavorite does not flip it.
     */
    public void setFavorite3(boolean favorite) {
        this.favorite = favorite;
        hideTouchView();
    }

    @Override
    public void toggleFavorite() {
        // Re-sends the stored flag to the views and reports it unchanged to the callback; any
        // flipping is left to the caller of setFavorite3.
        hideTouchView();
        if (callback != null) {
            callback.onFavorite(getCurrentVideo(), favorite);
        }
    }

    private void hideTouchView() {
        if (favorite) {
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).setFavorite();
                }
            }
        } else {
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).setUnFavorite();
                }
            }
        }
    }

    @Override
    public void cancelPlay() {
        // Cleared first, so every bindDispatchTouch() computed below returns false.
        playable = false;
        for (GuideControllerView controllerView : controllerViews) {
            if (controllerView instanceof ControllerCallback) {
                ((ControllerCallback) controllerView).onCancel(getCurrentVideo(), continuousEnabled, isAdPlaying);
            }
        }
        // Views receive a full updateState only while an ad plays; otherwise only onCancel.
        if (isAdPlaying) {
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).updateState(
                            isPaused, playerManager.isForceStop(), bindDispatchTouch(),
                            getVideo().getSubItemsList(), playbackSession.getItems());
                }
            }
        }

        if (callback != null) {
            callback.onCancel(getCurrentVideo());
        }
    }

    public void setPlayable(boolean playable) {
        // Acts only on a real change, so setting the same value again does not re-run initHandler
        // or dispatchDocStatus.
        if (this.playable != playable) {
            this.playable = playable;
            initHandler();
            dispatchDocStatus();
        }
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        this.nextEnabled = enabled;
        // Disabling also clears the shared continuousEnabled; enabling again leaves it off until a
        // new instance reloads it.
        if (!enabled) {
            continuousEnabled = false;
        }
    }

    @Override
    public boolean isNextEnabled() {
        return nextEnabled;
    }

    public void onDocChanged(VideoItem video) {
        // Offline, the controller forwards and treats playback as complete, leaving playable
        // untouched; online, the new video is marked playable.
        if (!NetworkUtil.isConnected()) {
            forward();
            onPlayCompleted();
            return;
        }
        playable = true;
    }

    public void setDocList(List<VideoItem> list) {
        // Replaces the queue of getVideo(), which onPlayCompleted and dispatchDocStatus read.
        if (!isDestroyed) {
            getVideo().setSubItems(list);
        }
    }

    public void playNext() {
        if (!isDestroyed) {
            VideoItem currentVideo = getCurrentVideo();
            // An empty or null queue ends the playlist: the controller is marked finished and not
            // playable, forwards, and views get onLockChanged; the history is left as it was.
            if (isEmptyList(currentVideo.getSubItemsList())) {  //no next then return
                playable = false;
                setFinished(true);
                forward();
                for (GuideControllerView controllerView : controllerViews) {
                    if (controllerView instanceof ControllerCallback) {
                        ((ControllerCallback) controllerView).onLockChanged();
                    }
                }
                return;
            }
            playbackSession.addItem(currentVideo);
            // Example: current A with queue [B, C]. A goes to the history, B becomes current and
            // A's queue becomes [C]. What follows B is then B's own sub-item list, and if that is
            // null or empty the next playNext ends the playlist.
            VideoItem nextVideo = currentVideo.getSubItemsList().remove(0);  //Set new current doc.
            playerManager.stopCurrent();  // the ended player's position is recorded under its own video
            playbackSession.setCurrent(nextVideo);
            // the callbacks that follow playNext hand on getNextVideo, the video now playing
            playbackSession.setNext(nextVideo);
            playbackSession.setItems(playbackSession.getItems());
            // getNextVideo() here is the video just made current.
            onDocChanged(getNextVideo());
        }
    }

    @Override
    public void playPrevious() {
        VideoItem prevVideo = null;
        //If history videos are not empty then pop from history.
        if (!isEmptyList(playbackSession.getItems())) {
            // Pops the newest history entry. With an empty history nothing changes and no one is
            // notified.
            prevVideo = playbackSession.getItems().remove(playbackSession.getItems().size() - 1);
            notifyDocLoaded(prevVideo);
        }
        if (prevVideo != null) {
            if (prevVideo.getSubItemsList() == null) {  //A video played from the recommend list has no list of its own.
                prevVideo.setSubItems(new ArrayList<VideoItem>());
            }
            // Continuing the playNext example: with current B and A popped, A's queue [C] becomes
            // [B, C] and A is current again, which reverses the earlier step.
            prevVideo.getSubItemsList().add(0, getCurrentVideo());  //Return the current video to the playlist head.
            playbackSession.setCurrent(prevVideo);
            onDocChanged(getCurrentVideo());
        }
    }

    private boolean isEmptyList(List doc) {
        // A null list and an empty list both count as no more videos.
        return doc == null || doc.isEmpty();
    }

    @Override
    protected PlayerViewCallback createPlayer(Activity activity, VideoItem.AdRecordType videoType, int preloadType,
                                       int r, NetworkMonitor m) {
        // Same factory calls as VideoPlayerController.
        return VideoPlayerFactory.create(activity, videoType, preloadType, r, m);
    }

    @Override
    protected List<GuideControllerView> createControllers(Activity activity, VideoItem.AdRecordType videoType, int r,
                                                          int srcType, NetworkMonitor m) {
        return ControllerFactory.create(activity, videoType, r, srcType, m);
    }

    public void notifyLoaded() {
        // Does nothing after destroy. While an ad plays, the video is marked not playable before
        // the playlist is sent.
        if (!isDestroyed) {
            if (isAdPlaying) {
                setPlayable(false);
            }
            if (!pageNotified) {
                for (GuideControllerView controllerView : controllerViews) {
                    if (controllerView instanceof ControllerCallback) {
                        ((ControllerCallback) controllerView).setPlaylist(getVideo().getSubItemsList());
                    }
                }
                pageNotified = true;
            }
        }
    }

    @Override
    public void onHidden() {
        // Acts only after notifyLoaded has sent the playlist. Clearing pageNotified before
        // showControllers matters because showControllers calls onHidden again, and that call then
        // returns at once.
        if (!isDestroyed && pageNotified) {
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).onUnlockChanged();
                }
            }
            pageNotified = false;
            if (!isAdPlaying) {
                // 3000 is handed to the base showControllers unchanged.
                showControllers(3000);
            }
        }
    }

    @Override
    public void onExitFullscreen() {
        // Same branching as VideoPlayerController.onExitFullscreen but without its
        // syncCurrentPosition call.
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

    public void dispatchDocStatus() {
        // Runs only while an ad plays. An empty queue clears playable first, so
        // bindDispatchTouch() in the update reflects it.
        if (!isDestroyed && isAdPlaying) {
            if (isEmptyList(getVideo().getSubItemsList())) {
                playable = false;
            }
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).updateState(
                            isPaused, playerManager.isForceStop(), bindDispatchTouch(),
                            getVideo().getSubItemsList(), playbackSession.getItems()
                    );
                }
            }
        }
    }

    @Override
    public void reset() {
        // After the base reset, clears the ad flag and makes the video playable again.
        super.reset();
        isAdPlaying = false;
        playable = true;
    }

    @Override
    public boolean showControllers(int duration) {
        // The views are updated and onHidden runs only when the base class agreed to show the
        // controllers.
        if (!isDestroyed && super.showControllers(duration)) {
            for (GuideControllerView controllerView : controllerViews) {
                if (controllerView instanceof ControllerCallback) {
                    ((ControllerCallback) controllerView).updateFlags(
                            playerManager.isForceStop(), isAdShowing(),
                            continuousEnabled, nextEnabled);
                }
            }
            onHidden();
            return true;
        }
        return false;
    }

    @Override
    public void onPlayCompleted() {
        // Does not call the base onPlayCompleted. It marks the video expanded, closes when
        // offline, forwards for ARTICLE_SCROLL, then plays and sets isAdPlaying, which lets the
        // dispatchDocStatus call below act.
        if (!isDestroyed) {
            getVideo().setExpanded(true);
            if (!NetworkUtil.isConnected()) {
                onCloseClick();
                return;
            }

            //操作个别的视频类型
            if (getVideo().getType() == AdRecordType.ARTICLE_SCROLL) {
                forward();
            }
            doPlay();
            isAdPlaying = true;
            mainPlayer.onItemChanged(getVideo());

            // Only the first completion of a video that has an image ad and an unexcluded URL
            // takes this branch; clearing isFirstPlay sends later completions to the else branch.
            if (getVideo().hasImageAd() && isFirstPlay
                    && !UrlListManager.getInstance().containsExcludedUrl(getVideo().getUrl())) {
                isFirstPlay = false;
                for (GuideControllerView controllerView : controllerViews) {
                    if (controllerView instanceof VideoImageAdControllerView) {
                        controllerView.onComplete(getVideo());
                    } else {
                        controllerView.hide();
                    }
                }
            } else {
                // Share and image-ad views are hidden; every other view is reset and told of
                // completion, then the main and extra listeners are told too.
                for (GuideControllerView controllerView : controllerViews) {
                    if (controllerView instanceof VideoShareControllerView
                            || controllerView instanceof VideoImageAdControllerView) {
                        controllerView.hide();
                    } else {
                        controllerView.resetView();
                        controllerView.onComplete(getVideo());
                    }
                }
                if (mainListener != null) {
                    mainListener.onComplete(getVideo());
                }
                if (extraListeners != null) {
                    for (VideoEventListener listener : extraListeners) {
                        listener.onComplete(getVideo());
                    }
                }
                dispatchDocStatus();
            }
        }
    }

    @Override
    public void enterFullScreen() {
        if (!isDestroyed) {
            super.enterFullScreen();
            dispatchDocStatus();
        }
    }

    @Override
    public void exitFullScreen() {
        if (!isDestroyed) {
            super.exitFullScreen();
            onHidden();
            dispatchDocStatus();
        }
    }

    @Override
    public boolean isTouching() {
        // Always reports no touch in progress.
        return false;
    }

}
