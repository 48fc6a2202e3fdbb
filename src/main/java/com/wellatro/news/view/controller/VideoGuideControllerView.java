/*
 * Shows a guide overlay after playback completes. It starts hidden once set up, appears on
 * completion (which also makes guideView visible), on screen lock and on resetView, and hides
 * again on unlock, prepare start, play start and hide(). The replay and get-more buttons each get
 * a listener that receives this view, and setPresenter only stores the monitor. Most player
 * callbacks here do nothing.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.video.R;

import unnamed.GuideReplayListener;
import unnamed.GuideMoreListener;
import unnamed.VideoItem;
import unnamed.NetworkMonitor;
import unnamed.GuideControllerView;

public class VideoGuideControllerView extends FrameLayout implements GuideControllerView {
    public LinearLayout guideView;
    /**
     * Stored as given; no type check is made, unlike the continuous controller.
     */
    public NetworkMonitor presenter;
    protected TextView replayButton;
    protected TextView getMoreButton;

    public VideoGuideControllerView(Context context) {
        super(context);
        init();
    }

    public VideoGuideControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoGuideControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor runs inflate, lookup and listener setup in that order, so the buttons
     * exist before any callback can arrive.
     */
    private void init() {
        inflateLayout();
        setupViews();
        bindListeners();
    }

    @Override
    public void setPresenter(NetworkMonitor networkMonitor) {
        this.presenter = networkMonitor;
    }

    public void inflateLayout() {
        // The layout is attached with this frame as its root, so findViewById below searches
        // inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.video_guide_controller_view, this, true);
    }

    public void setupViews() {
        findViews();
    }

    public void bindListeners() {
        setListeners();
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    private void findViews() {
        guideView = (LinearLayout) this.findViewById(R.id.guide_view);
        replayButton = (TextView) this.findViewById(R.id.replay_button);
        getMoreButton = (TextView) this.findViewById(R.id.get_more_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);
    }

    private void setListeners() {
        // The frame is hidden as soon as listeners are set, so it stays invisible until a callback
        // shows it.
        setVisibility(View.GONE);
        replayButton.setOnClickListener(new GuideReplayListener(this));
        getMoreButton.setOnClickListener(new GuideMoreListener(this));
    }

    @Override
    public void onPlayBlocked() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void showSeekTime(String str) {

    }

    @Override
    public void updateTime(String urlPrivate, String urlNew) {
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onScreenUnlocked() {
        setVisibility(View.GONE);
    }

    @Override
    public void onScreenLocked() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onPrepared() {
    }

    @Override
    public boolean isReadyToPlay(VideoItem videoItem) {
        return true;
    }

    @Override
    public void resetView() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepareStart() {
        setVisibility(View.GONE);
    }

    @Override
    public void onProgressUpdate() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onPlayStart(VideoItem videoItem) {
        setVisibility(View.GONE);
    }

    @Override
    public void onEnterFullscreen(VideoItem videoItem, boolean byComplete) {

    }

    @Override
    public void onExitFullscreen(VideoItem videoItem, boolean byComplete) {

    }

    @Override
    public void onVideoSwitched(VideoItem videoItem) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onFetching(VideoItem videoItem) {

    }

    @Override
    public void onStop(VideoItem videoItem) {

    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onPlaying(VideoItem mCurrentVideo) {

    }

    @Override
    public void onError() {

    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onComplete(VideoItem videoItem) {
        // guideView itself is made visible as well as the frame, because the frame alone would
        // leave it in whatever state the layout gave it.
        guideView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onUnmuted() {

    }

    @Override
    public void onMuted() {

    }

    @Override
    public void onConfigurationChanged(boolean enter, boolean byInternal) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onProgress(long currentPosition, long totalDuration, int bufferedPercent) {

    }

    @Override
    public void resetProgress(int i) {

    }

    @Override
    public void onSeekTo(long l) {

    }

    /**
     * show and setControlsHidden are no-ops; visibility changes only through the callbacks above.
     */
    @Override
    public void show(boolean playing, int timeout) {}

    @Override
    public void setControlsHidden(boolean showToast) {}
}
