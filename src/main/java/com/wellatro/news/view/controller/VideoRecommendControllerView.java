/*
 * End-of-video overlay holding a horizontal list of recommended videos and a replay button.
 * Construction inflates the layout, binds the list, panel and button, and sets up the RecyclerView
 * with a VideoRecommendAdapter while the inner recommendation panel stays hidden. Visibility works
 * on two levels. Player events such as onComplete, onPlayStart, onPrepareStart and screen lock
 * toggle the whole view, while the inner panel only appears through showRecommendations.
 * setPresenter must come after construction, because it passes the presenter to the adapter as its
 * item click listener.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.video.R;

import java.util.List;

import unnamed.GuideControllerView;
import unnamed.NetworkMonitor;
import unnamed.ReplayClickListener;
import unnamed.VideoItem;
import unnamed.VideoRecommendAdapter;
import unnamed.ViewAnimationHelper;

public class VideoRecommendControllerView extends FrameLayout implements GuideControllerView {

    private RecyclerView videoList;
    private VideoRecommendAdapter adapter;
    private LinearLayout recommendView;
    private TextView replayButton;
    private NetworkMonitor presenter;

    /**
     * Static accessors expose the private panel and presenter to code outside this class.
     */
    public static LinearLayout getRecommendView(VideoRecommendControllerView view) {
        return view.recommendView;
    }

    public static NetworkMonitor getPresenter(VideoRecommendControllerView view) {
        return view.presenter;
    }

    public VideoRecommendControllerView(Context context) {
        super(context);
        init();
    }

    public VideoRecommendControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoRecommendControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.presenter = presenter;
        // The presenter also becomes the adapter's item click handler; the adapter already exists
        // because init built it.
        adapter.setOnItemClickListener(presenter);
    }

    private void init() {
        inflateLayout();
        findViews();
        setupViews();
    }

    public void inflateLayout() {
        // attachToRoot true adds the layout's children directly under this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.video_recommend_controller_view, this, true);
    }

    public void findViews() {
        bindViews();
    }

    public void setupViews() {
        setupRecyclerView();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onHostPause() {

    }

    private void bindViews() {
        recommendView = (LinearLayout) findViewById(R.id.recommend_view);
        videoList = (RecyclerView) findViewById(R.id.recommend_video_list);
        replayButton = (TextView) findViewById(R.id.replay_button);
    }

    private void setupRecyclerView() {
        // The inner panel starts hidden; only showRecommendations makes it visible.
        recommendView.setVisibility(View.GONE);
        // Horizontal and not reversed, so the first item sits at the start edge.
        LinearLayoutManager layoutTop = new LinearLayoutManager(
                this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        videoList.setLayoutManager(layoutTop);
        adapter = new VideoRecommendAdapter(this.getContext());
        videoList.setAdapter(adapter);
        // Replay clicks go to a ReplayClickListener that is given this view.
        replayButton.setOnClickListener(new ReplayClickListener(this));
    }

    public void showRecommendations(List<VideoItem> list, VideoItem currentItem) {
        updateList(list, currentItem);
        recommendView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the adapter data and scrolls back to the first item, so a new list does not open
     * partway scrolled. It then starts a fade-in of the panel, passing 300, no listener and no
     * interpolator type.
     */
    private void updateList(List<VideoItem> list, VideoItem currentItem) {
        adapter.updateData(list, currentItem);
        videoList.scrollToPosition(0);
        ViewAnimationHelper.fadeIn(recommendView, 300, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    @Override
    public void showSeekTime(String currentTimeString) {

    }

    @Override
    public void updateTime(String totalTimeString, String currentTimeString) {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgressUpdate() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void resetView() {
        // Only the outer view is shown; the inner panel keeps whatever visibility it had.
        setVisibility(VISIBLE);
    }

    @Override
    public void onSingleTap() {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isReadyToPlay(VideoItem videoItem) {
        return true;
    }

    @Override
    public void onScreenLocked() {
        // Locking the screen shows this overlay, and unlocking hides it.
        setVisibility(VISIBLE);
    }

    @Override
    public void onScreenUnlocked() {
        setVisibility(GONE);
    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onPlayStart(VideoItem item) {
        // Starting playback hides the whole overlay, inner panel included.
        setVisibility(GONE);
    }

    @Override
    public void onEnterFullscreen(VideoItem item, boolean smoothTransition) {

    }

    @Override
    public void onExitFullscreen(VideoItem item, boolean smoothTransition) {

    }

    @Override
    public void onFetching(VideoItem item) {

    }

    @Override
    public void onPlayBlocked() {

    }

    @Override
    public void onVideoSwitched(VideoItem item) {

    }

    @Override
    public void onPlaying(VideoItem item) {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onStop(VideoItem item) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onComplete(VideoItem currentPlayingItem) {
        // Completion shows the outer view and asks the presenter to showAll; the recommendation
        // panel itself still depends on showRecommendations.
        setVisibility(VISIBLE);
        presenter.showAll();
    }

    @Override
    public void onPrepareStart() {
        // The view stays hidden while the next video prepares, as in onPlayStart.
        setVisibility(GONE);
    }

    @Override
    public void onMuted() {

    }

    @Override
    public void onUnmuted() {

    }

    @Override
    public void onConfigurationChanged(boolean shouldShow, boolean useFullControlView) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void resetProgress(int currentQuality) {

    }

    @Override
    public void onSeekTo(long seconds) {

    }

    @Override
    public void onProgress(long bytesUsed, long bytesTotal, int level) {

    }

    @Override
    public void show(boolean isPlaying, int render) {
        // Do nothing
    }

    @Override
    public void setControlsHidden(boolean shouldShow) {
        // Do nothing
    }
}
