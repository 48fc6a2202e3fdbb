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

/**
 * Guide overlay with replay and "get more" actions. It starts hidden, and most player callbacks
 * are ignored.
 */
public class VideoGuideControllerView extends FrameLayout implements GuideControllerView {
    public LinearLayout guideView;
    /**
     * Any NetworkMonitor is accepted here; there is no type check.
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

    private void init() {
        // Order matters: views must exist before they are looked up, and lookups must finish
        // before listeners are attached.
        inflateLayout();
        setupViews();
        bindListeners();
    }

    @Override
    public void setPresenter(NetworkMonitor networkMonitor) {
        this.presenter = networkMonitor;
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_guide_controller_view, this, true);
    }

    public void setupViews() {
        findViews();
    }

    public void bindListeners() {
        setListeners();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    private void findViews() {
        guideView = (LinearLayout) this.findViewById(R.id.guide_view);
        replayButton = (TextView) this.findViewById(R.id.replay_button);
        getMoreButton = (TextView) this.findViewById(R.id.get_more_button);
        getMoreButton = (TextView) findViewById(R.id.get_more_button);
    }

    private void setListeners() {
        // Hidden until one of the show methods is called.
        setVisibility(View.GONE);
        replayButton.setOnClickListener(new GuideReplayListener(this));
        getMoreButton.setOnClickListener(new GuideMoreListener(this));
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onMessage(String str) {

    }

    @Override
    public void onUrlChanged(String urlPrivate, String urlNew) {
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
    public void hideGuide() {
        setVisibility(View.GONE);
    }

    @Override
    public void showGuide() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onMotion(MotionEvent event) {

    }

    @Override
    public void onPrepared() {
    }

    @Override
    public boolean canShowGuide(VideoItem videoItem) {
        // This view always allows the guide.
        return true;
    }

    @Override
    public void showGuideView() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGuideView() {
        setVisibility(View.GONE);
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void hideGuideForVideo(VideoItem videoItem) {
        setVisibility(View.GONE);
    }

    @Override
    public void onEnterFullscreen(VideoItem videoItem, boolean byComplete) {

    }

    @Override
    public void onExitFullscreen(VideoItem videoItem, boolean byComplete) {

    }

    @Override
    public void onVideoInfoChanged(VideoItem videoItem) {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onVideoPrepared(VideoItem videoItem) {

    }

    @Override
    public void onVideoStopped(VideoItem videoItem) {

    }

    @Override
    public void onLoadingEnd() {

    }

    @Override
    public void onVideoFinished(VideoItem mCurrentVideo) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public boolean isFullscreenMode() {
        return false;
    }

    @Override
    public void showGuideForVideo(VideoItem videoItem) {
        // The hide methods hide only the outer frame, so guideView stays visible after the first
        // call.
        guideView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGuideImmediately() {
        setVisibility(View.GONE);
    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void onHideLoading() {

    }

    @Override
    public void onFullscreenChanged(boolean enter, boolean byInternal) {

    }

    @Override
    public void onVideoReset() {

    }

    @Override
    public void onProgressUpdate(long currentPosition, long totalDuration, int bufferedPercent) {

    }

    @Override
    public void onPlayCompleted(int i) {

    }

    @Override
    public void onDurationReady(long l) {

    }

    @Override
    public void onPlayStateChanged(boolean playing, int timeout) {}

    @Override
    public void onLayoutChanged(boolean showToast) {}
}
