/*
 * Gates playback on the network before a remote video starts. isReadyToPlay lets cached videos,
 * empty URLs and file: URLs through at once. It blocks with a toast when offline. Off wifi and
 * outside fullscreen, it shows either this inline panel with a size or duration estimate, or a
 * dialog if the panel's views are missing. confirmPlay and allowPlayWithoutWifi pass the user's
 * choice to the presenter and its listeners, so setPresenter must be called before any of these
 * paths runs. Most other callbacks are empty; stop, hide, destroy and screen lock hide the
 * overlay.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.video.R;

import unnamed.ChannelRecord;
import unnamed.MobileDataPlayClickListener;
import unnamed.ConfirmDialogCallback;
import unnamed.ConfirmDismissListener;
import unnamed.GuideControllerView;
import unnamed.DateUtil;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;
import unnamed.VideoItem;
import unnamed.NetworkMonitor;
import unnamed.VideoPlaybackController;

/**
 * Overlay that asks the user to confirm playback when not on wifi.
 */
public class VideoConfirmControllerView extends LinearLayout implements GuideControllerView {
    /**
     * Assigned in initViews; if any is missing from the layout, showFlowInfo falls back to the
     * dialog.
     */
    TextView messageView, tipView;
    LinearLayout playButton;
    /**
     * Null until setPresenter, yet showFlowInfo, confirmPlay and allowPlayWithoutWifi all
     * dereference it without a check.
     */
    public NetworkMonitor presenter;
    /**
     * Set by showWifiDialog and cleared by dismissDialog only when the dialog was still showing.
     */
    Dialog dialog = null;
    public boolean flowConfirmed = false;

    public VideoConfirmControllerView(Context context) {
        super(context);
        init();
    }

    public VideoConfirmControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoConfirmControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflation must come first, because initViews looks up views that the layout adds.
        inflateLayout();
        initViews();
    }

    @Override
    public void onUnmuted() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean isReadyToPlay(VideoItem param) {
        // A cached item skips every network check and is ready at once.
        if (!param.isCached()) {
            final String url = param.getUrl();
            // An empty URL or one starting with "file:" counts as local, so a URL such as
            // "file:/sdcard/a.mp4" plays even with no connection.
            if (!TextUtils.isEmpty(url) && !url.startsWith("file:")) {
                //无网
                if (!NetworkUtil.isConnected()) {
                    ToastUtil.show(R.string.video_network_error, false);
                    return false;
                } else {
                    // The network type name is compared with "wifi" ignoring case, and in
                    // fullscreen a non-wifi network is allowed with no prompt.
                    if (!"wifi".equalsIgnoreCase(NetworkUtil.getNetworkTypeName())
                            && !VideoPlaybackController.getInstance().isFullscreen()) {
                        // Returning false leaves the start to the user's later choice from the
                        // panel or the dialog.
                        showFlowInfo(param);
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onScreenUnlocked() {
        // On unlock the overlay reappears whenever the device is connected, whether or not a
        // prompt was showing before the lock.
        setVisibility(NetworkUtil.isConnected() ? VISIBLE : GONE);
    }

    @Override
    public void onScreenLocked() {
        setVisibility(GONE);
    }

    private void showFlowInfo(final VideoItem param) {
        // If the layout lacks any of the three views, the dialog takes over and listeners get no
        // onFlowShown.
        if (messageView == null || tipView == null || playButton == null) {
            showWifiDialog();
            return;
        }
        // Listeners hear onFlowShown before the panel turns visible, and a null listener list is
        // skipped.
        if (presenter.getListeners() != null) {
            for (final NetworkMonitor.VideoEventListener listener : presenter.getListeners()) {
                listener.onFlowShown(param);
            }
        }
        setVisibility(VISIBLE);

        String sizeString = "", tipString;
        // Looks up the stream for the item's current quality, which may be null.
        final ChannelRecord stream = param.getStreamByQuality(param.getQuality());
        // The size text always comes from the video's duration, even when a stream was found.
        sizeString = DateUtil.formatDuration(param.getDuration());

        if (stream != null && stream.size > 0) {
            // round to the nearest megabyte, at least 1
            final long MB = 1024L * 1024L;
            // Example: 1,572,864 bytes gives 1 MB with a remainder of 524,288, which equals half a
            // MB, so the result is 2; 100 bytes gives 0 with a small remainder, so it is raised to
            // 1.
            long sizeMB = stream.size / MB;
            if (stream.size % MB >= MB / 2L) {
                sizeMB++;
            }
            if (sizeMB <= 0L) {
                sizeMB = 1L;
            }
            // The format arguments are the megabyte count first, then the duration text.
            tipString = getContext().getString(R.string.video_flow_info, sizeMB, sizeString);
        } else {
            // With no stream, or a size of zero or less, only the duration is shown.
            tipString = getContext().getString(R.string.video_flow_info_time, sizeString);
        }


        tipView.setText(tipString);
        // The listener is replaced on each call, so it always carries the latest item.
        playButton.setOnClickListener(new MobileDataPlayClickListener(this, param));
    }

    private void showWifiDialog() {

        // Each call builds a new dialog and stores it in dialog, replacing any earlier reference.
        dialog = new SimpleDialog.SimpleDialogBuilder()
                .setMessage(getContext().getString(R.string.video_play_video_without_wifi))
                .setLeftText(getContext().getString(R.string.video_cancel))
                .setRightText(getContext().getString(R.string.video_play_video_without_wifi_go_on))
                .setListener(new ConfirmDialogCallback(this))
                .build(getContext());
        // The dismiss listener receives this view.
        dialog.setOnDismissListener(new ConfirmDismissListener(this));
        dialog.show();
    }

    public void confirmPlay() {
        // The video is stopped before listeners are told onConfirm.
        presenter.stopVideo();
        if (presenter.getListeners() != null) {
            for (final NetworkMonitor.VideoEventListener listener : presenter.getListeners()) {
                listener.onConfirm();
            }
        }
    }

    public void allowPlayWithoutWifi() {
        final VideoPlaybackController manager = VideoPlaybackController.getInstance();
        // Both flags go on the manager before bindActivity runs, so they are in place when playback
        // resumes.
        manager.setPendingSwitch(true);
        manager.setFullscreenFlag(true);
        // The presenter is bound only when the view's context is itself an Activity; with any
        // other context, binding is skipped but listeners still get onPlay.
        if (getContext() instanceof Activity) {
            presenter.bindActivity((Activity) getContext());
        }
        if (presenter.getListeners() != null) {
            for (final NetworkMonitor.VideoEventListener listener : presenter.getListeners()) {
                listener.onPlay();
            }
        }
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.presenter = presenter;
    }

    public void inflateLayout() {
        // View.inflate with this as the root attaches the layout's children directly to this
        // overlay.
        inflate(getContext(), R.layout.video_confirm_controller_view, this);
    }

    public void initViews() {
        // Starts hidden until showFlowInfo makes it visible.
        setVisibility(GONE);

        messageView = (TextView) findViewById(R.id.flowMessage);
        tipView = (TextView) findViewById(R.id.flowTip);
        playButton = (LinearLayout) findViewById(R.id.flowPlay);

        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.black_80000000);
    }

    @Override
    public void onDestroy() {
        setVisibility(GONE);
        // Destroy both hides the panel and closes any open dialog.
        dismissDialog();
    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onPlayBlocked() {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onFetching(VideoItem param) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void resetProgress(int percent) {

    }

    @Override
    public void onSeekTo(long duration) {

    }

    @Override
    public void onProgress(long currentPosition, long duration, int playState) {

    }

    @Override
    public void show(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onEnterFullscreen(VideoItem param, boolean isProduer) {

    }

    @Override
    public void onVideoSwitched(VideoItem param) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onPlayStart(VideoItem param) {

    }

    @Override
    public void onExitFullscreen(VideoItem param, boolean isUser) {

    }

    @Override
    public void onComplete(VideoItem param) {

    }

    @Override
    public void onMuted() {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onStop(VideoItem param) {
        // Stopping hides the panel but leaves any open dialog alone; only onDestroy dismisses it.
        setVisibility(GONE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void resetView() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onPlaying(VideoItem param) {

    }

    @Override
    public void onProgressUpdate() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onConfigurationChanged(boolean isOnline, boolean isFullscreen) {

    }

    @Override
    public void setControlsHidden(boolean isFullscreen) {

    }

    @Override
    public void showSeekTime(String title) {

    }

    @Override
    public void updateTime(String resType, String source) {

    }

    @Override
    public void onSingleTap() {
    }

    private void dismissDialog() {
        // Only a dialog that is still showing is dismissed and cleared, so a reference to an
        // already dismissed dialog stays in the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
