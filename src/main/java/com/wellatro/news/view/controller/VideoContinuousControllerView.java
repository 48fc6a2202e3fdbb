/*
 * Drives the overlay for continuous video play and relays its clicks to a VideoPlayerCallbackHost
 * presenter. When playback reaches its end state, updateState shows one of two panels in
 * infoLayout: a "next" panel with a 5-second circular countdown and a delayed preview image of the
 * first next item, or a replay panel. Fullscreen adds a head bar with favorite, recommend and back
 * controls, and setPlaylist slides in a recommendation list. Any show() call recomputes the head
 * and centre controls through updateFlags from the playback controller and the presenter, so
 * setPresenter must run before show, onClick or updateState. One reused countdown animation and
 * one reused preview Runnable are shared state, which pause, fetch, stop and detach callbacks
 * pause, cancel or reset.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.YdCircleView;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.video.R;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import java.util.List;

import unnamed.VideoRecommendTitleViewHolder;
import unnamed.VideoRecommendViewHolder;
import unnamed.CircleRotateAnimation;
import unnamed.VideoPlayerCallbackHost;
import unnamed.PlaceholderViewHolder;
import unnamed.ViewAnimationHelper;
import unnamed.ScreenUtils;
import unnamed.ControllerCallback;
import unnamed.ContinuousAnimationListener;
import unnamed.CountdownAnimationListener;
import unnamed.VideoRecommendItemClickListener;
import unnamed.VideoPlaybackController;
import unnamed.ViewVisibilityHelper;
import unnamed.VideoItem;
import unnamed.NetworkMonitor;

@NBSInstrumented
public class VideoContinuousControllerView extends BaseVideoControllerView implements View.OnClickListener, View.OnTouchListener, ControllerCallback {
    /**
     * Set only by setPresenter and used without null checks by click handling, show, updateState
     * and onItemError.
     */
    public VideoPlayerCallbackHost presenter;
    protected ImageView backButton;
    protected View backView;
    protected ImageButton beforeButton;
    protected ImageButton nextButton;
    protected ImageButton playNextButton;
    protected TextView cancelText;
    protected ImageButton replayButton;
    protected TextView nextText;
    /**
     * Circle that shows the countdown; its angle goes back to 0 whenever the countdown is cleared.
     */
    public YdCircleView loadingView;
    protected RelativeLayout infoLayout;
    protected TextView favoriteText;
    protected TextView titleText;
    protected TextView recommendText;
    protected RelativeLayout headLayout;
    protected RelativeLayout continueLayout;
    protected RelativeLayout replayLayout;
    public YdRecyclerView recommendList;
    private LinearLayout previewLayout;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    /**
     * Created on the first updateState that shows the next panel and reused after that. Host pause
     * and resume pause and resume it.
     */
    private CircleRotateAnimation countdownAnimation;
    protected RecommendAdapter adapter = null;
    /**
     * A single Runnable instance: each schedulePreview overwrites its url and flag before posting,
     * and removeCallbacks(previewTask) cancels every pending run of it.
     */
    private PreviewTask previewTask = new PreviewTask();

    public VideoContinuousControllerView(Context context) {
        super(context);
    }

    public VideoContinuousControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoContinuousControllerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPresenter(NetworkMonitor networkMonitor) {
        // Only a VideoPlayerCallbackHost is accepted, because this view calls continuous-play
        // methods on it. It is also stored in monitor so the base class uses the same
        // object.
        if (!(networkMonitor instanceof VideoPlayerCallbackHost)) {
            // Other presenter types are rejected here rather than failing later at the cast.
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
        this.presenter = (VideoPlayerCallbackHost) networkMonitor;
        monitor = networkMonitor;
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), R.layout.video_continue_controller_view, this);
    }

    @Override
    public void findViews() {
        // Lookups in the base controller come first; the ones below exist only in this layout.
        super.findViews();
        infoLayout = (RelativeLayout) findViewById(R.id.rlInfo);
        headLayout = (RelativeLayout) findViewById(R.id.rlHead);
        backView = findViewById(R.id.vBack);
        previewLayout = (LinearLayout) findViewById(R.id.llPreview);
        recommendText = (TextView) findViewById(R.id.tvRecommendVideo);
        favoriteText = (TextView) findViewById(R.id.tvFavoriteVideo);
        titleText = (TextView) findViewById(R.id.tvVideoTitle);
        backButton = (ImageView) findViewById(R.id.btnBack);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // The preview starts gone and appears only through schedulePreview.
        ViewVisibilityHelper.setGone(previewLayout);
        recommendText.setOnClickListener(this);
        favoriteText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Runs after findViews, because bindItems looks up the buttons inside infoLayout. If
        // infoLayout is null, those fields stay null.
        bindItems();
    }

    @Override
    public void onHostResume() {
        super.onHostResume();
        // The countdown resumes only if the circle is visible and the animation has been created.
        resumeLoading();
    }

    @Override
    public void onHostPause() {
        super.onHostPause();
        pauseLoading();
    }

    /**
     * Play, pause, completion and next-episode events all hide the centre panel and stop any
     * countdown, so a pending auto-advance does not survive them.
     */
    @Override
    public void onItemPlay(VideoItem videoItem) {
        hideOverlay();
    }

    @Override
    public void onItemChanged(VideoItem videoItem, boolean b) {

    }

    @Override
    public void onItemPause(VideoItem videoItem) {
        hideOverlay();
    }

    @Override
    public void onItemComplete(VideoItem videoItem) {
        hideOverlay();
    }

    @Override
    public void onNextEpisode() {
        hideOverlay();
    }

    @Override
    public void onItemError(VideoItem videoItem) {
        // The presenter is told the overlay is hidden before the panel itself is hidden.
        presenter.onHidden();
        hideOverlay();
    }

    @Override
    public void onShowControls() {

    }

    @Override
    public void onHideControls() {

    }

    /**
     * Does nothing if the label was never found. When the label is on screen, show(false, 3000)
     * runs first, which also re-runs updateFlags before the text changes.
     */
    @Override
    public void setFavorite() {
        if (this.favoriteText != null) {
            boolean isShown = favoriteText.isShown();
            if (isShown) show(false, 3000);
            favoriteText.setText(this.getContext().getText(R.string.video_favorite_video));
        }
    }

    @Override
    public void setUnFavorite() {
        if (this.favoriteText != null) {
            boolean isShown = favoriteText.isShown();
            if (isShown) show(false, 3000);
            favoriteText.setText(this.getContext().getText(R.string.video_not_favorite_video));
        }
    }

    /**
     * Stops the countdown only when the current video has ended and the global controller is in
     * continuous-play mode. In any other case a running countdown keeps going.
     */
    @Override
    public void onCancel(VideoItem videoItem, boolean showNext, boolean currentVideoEnd) {
        if (currentVideoEnd && VideoPlaybackController.getInstance().isContinuousPlay()) {
            if (loadingView != null && loadingView.getAnimation() != null) {
                loadingView.clearAnimation();
                loadingView.setAngle(0);
            }
        }
    }

    @Override
    public void onLockChanged() {
        // This class never enables the recommend label again after this.
        recommendText.setEnabled(false);
        presenter.onHidden();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // 重新设置上面背景的尺寸
            int width = right - left - getPaddingLeft() - getPaddingRight();
            // The strip behind the head bar takes the inner width and one third of the height. For
            // example, a 1080×600 view with no padding gives 1080×200. Existing params are
            // rewritten only when the height changes, so a width change alone keeps the old width.
            // The cast requires backView's parent to be a FrameLayout.
            int height = (bottom - top) / 3;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backView.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(width, height);
            } else {
                if (height != params.height) {
                    params.width = width;
                    params.height = height;
                }
            }
            backView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket all handling, including the call to the
        // base class.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        log("onClick: " + v.getId());
        int id = v.getId();
        // ibNext and ibPlayNext both advance to the next document. tvNext and rlInfo are
        // registered by bindItems but match no branch, so their clicks reach only super.onClick.
        if (id == R.id.tvRecommendVideo) {
            presenter.onShow2();
        } else if (id == R.id.tvFavoriteVideo) {
            presenter.toggleFavorite();
        } else if (id == R.id.ibReplay) {
            presenter.onReplay();
        } else if (id == R.id.ibPlayNext) {
            presenter.playNextDoc();
        } else if (id == R.id.ibBefore) {
            presenter.playPrevious();
        } else if (id == R.id.ibNext) {
            presenter.playNextDoc();
        } else if (id == R.id.tvCancel) {
            presenter.cancelPlay();
        } else if (id == R.id.btnBack) {
            presenter.forward();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch to normal click and scroll handling.
        if (view.getId() == R.id.rlInfo) {
            presenter.onHidden();
        }
        return false;
    }

    /**
     * A new fetch cancels any pending preview and clears the end-of-video panel before the spinner
     * shows. Force-stopped playback gets a black background; otherwise the background is
     * transparent.
     */
    @Override
    public void onFetching(VideoItem videoItem) {
        super.onFetching(videoItem);
        removeCallbacks(previewTask);
        hideOverlay();
        titleText.setText(videoItem.getTitle());
        ViewVisibilityHelper.hide(centerPlayPauseButton);
        ViewVisibilityHelper.show(loadingProgressBar);
        if (VideoPlaybackController.getInstance().isForceStop())
            setBackgroundColor(Color.BLACK);
        else
            setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onStop(VideoItem videoItem) {
        super.onStop(videoItem);
        // The preview is removed at once here, without the fade that hidePreview uses.
        ViewVisibilityHelper.setGone(previewLayout);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onEnterFullscreen(VideoItem videoItem, boolean byInternal) {
        super.onEnterFullscreen(videoItem, byInternal);
        log("onGoToFullscreen");
        // Head controls appear only if the backing strip is already visible or the switch came
        // from inside the player. In the internal case the title is hidden again straight after,
        // so only recommend, favorite and back stay.
        if (backView.getVisibility() == View.VISIBLE || byInternal) {
            recommendText.setVisibility(View.VISIBLE);
            favoriteText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        }
        if (byInternal) {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExitFullscreen(VideoItem videoItem, boolean byInternal) {
        super.onExitFullscreen(videoItem, byInternal);
        log("onReturnFromFullScreen");
        recommendText.setVisibility(View.GONE);
        favoriteText.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
    }

    private void resumeLoading() {
        // Both lookups need bindItems to have found loadingView; a null circle throws here.
        if (loadingView.getVisibility() == View.VISIBLE && countdownAnimation != null) {
            countdownAnimation.resume();
        }
    }

    private void pauseLoading() {
        // A running animation on the circle is taken to be the countdown, the only animation this
        // class starts on it.
        if (loadingView.getAnimation() != null) {
            countdownAnimation.pause();
        }
    }

    /**
     * show() passes, in order, the controller's force-stop flag, the presenter's ad flag, its
     * continuous flag and its next flag. The head is shown only when showHead_ is true and
     * showHead is false. The locked block can then show it again: for locked=true, showHead=true
     * and showHead_=true, the first branch hides the head and the third fades it back in with
     * favorite, recommend and back.
     */
    @Override
    public void updateFlags(boolean locked, boolean showHead, boolean showControlls, boolean showHead_) {
        if (showControlls) {
            onShowControls();
        } else {
            onHideControls();
        }
        if (showHead_ && !showHead) {
            ViewVisibilityHelper.show(headLayout);
            ViewAnimationHelper.fadeIn(backView, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        } else {
            ViewVisibilityHelper.hide(headLayout);
            ViewAnimationHelper.fadeOut(backView, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        }
        if (locked && showHead_) {
            ViewVisibilityHelper.show(headLayout);
            ViewAnimationHelper.fadeIn(backView, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
            ViewAnimationHelper.fadeIn(favoriteText, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
            ViewAnimationHelper.fadeIn(recommendText, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
            ViewAnimationHelper.fadeIn(backButton, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        }
        // The centre play/pause button fades in whenever showHead is false.
        if (!showHead) {
            fadeInView(centerPlayPauseButton);
        }
    }

    public void hideAllViews() {
        // Unlike updateFlags, this also fades out the title.
        ViewAnimationHelper.fadeOut(backView, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        ViewAnimationHelper.fadeOut(favoriteText, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        ViewAnimationHelper.fadeOut(recommendText, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        ViewAnimationHelper.fadeOut(titleText, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        ViewAnimationHelper.fadeOut(backButton, -1, null, ViewAnimationHelper.InterpolatorType.NONE);
        fadeOutView(centerPlayPauseButton);
    }

    @Override
    public void setPlaylist(List<VideoItem> videoItems) {
        log("showRecommendList");
        // An empty or null list is only logged. The adapter still receives it and then shows just
        // its title row.
        if (isListEmpty(videoItems)) {
            log("is null or empty");
        }
        // The adapter is built once; each call gives it videoItems.
        if (recommendList == null) {
            log("init");
            recommendList = (YdRecyclerView) findViewById(R.id.lvRecommend);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recommendList.setLayoutManager(layoutManager);
            adapter = new RecommendAdapter();
            recommendList.setAdapter(adapter);
            recommendList.setVisibility(View.GONE);
        }
        adapter.setItems(videoItems);
        recommendList.setVisibility(View.VISIBLE);
        // 显示推荐列表
        if (showAnimation == null) {
            // Slides in from 170 dp to the right, to its resting place, over 420 ms. The animation
            // object is built once and restarted on each call.
            showAnimation = new TranslateAnimation(ScreenUtils.dpToPx(170f), 0, 0, 0);
            showAnimation.setDuration(420);
        }
        recommendList.startAnimation(showAnimation);
    }

    @Override
    public void onUnlockChanged() {
        log("hideRecommendList");
        if (recommendList == null) {
            log("is null or empty");
        } else {
            if (hideAnimation == null) {
                // The reverse slide, from resting place to 170 dp right, is built once. Its
                // listener receives this view.
                hideAnimation = new TranslateAnimation(0, ScreenUtils.dpToPx(170f), 0, 0);
                hideAnimation.setDuration(420);
                hideAnimation.setAnimationListener(new ContinuousAnimationListener(this));
            }
            recommendList.startAnimation(hideAnimation);
        }
    }

    /**
     * Shows every control, then, only if both panels were bound, lays out the end-of-video panel.
     * Landscape uses wider gaps: previous/next margins of 100 dp against 50 dp, and a countdown
     * top margin of 49 dp against 19 dp. If either panel is missing, the method stops after the
     * log and presenter.onPlaying() is not called.
     */
    @Override
    public void updateState(boolean sugSmallWindow, boolean landscape, boolean showNext, List<VideoItem> nextList, List<VideoItem> previousList) {
        // 显示所有的视图
        show(true, 0);
        infoLayout.setVisibility(View.VISIBLE);
        log("showViewStub: " + showNext);
        if (continueLayout == null || replayLayout == null) {
            log("rlContinue or rlReplay is null");
        } else {
            // spacing of the buttons and the countdown depends on the layout size
            int horizontalMargin = ScreenUtils.dpToPx(landscape ? 100f : 50f);
            ((RelativeLayout.LayoutParams) beforeButton.getLayoutParams()).rightMargin = horizontalMargin;
            ((RelativeLayout.LayoutParams) nextButton.getLayoutParams()).leftMargin = horizontalMargin;
            ((RelativeLayout.LayoutParams) loadingView.getLayoutParams()).topMargin = ScreenUtils.dpToPx(landscape ? 49f : 19f);
            // The play-next button gets a top margin of 50 dp and a bottom margin of 43 dp in
            // landscape, against 20 dp and 10 dp in portrait.
            RelativeLayout.LayoutParams playNextParams = (RelativeLayout.LayoutParams) playNextButton.getLayoutParams();
            playNextParams.topMargin = ScreenUtils.dpToPx(!landscape ? 20f : 50f);
            playNextParams.bottomMargin = ScreenUtils.dpToPx(landscape ? 43f : 10f);
            if (!landscape) {
                continueLayout.setPadding(0, ScreenUtils.dpToPx(10f), 0, 0);
            } else {
                continueLayout.setPadding(0, ScreenUtils.dpToPx(40f), 0, 0);
            }
            // The continue and replay panels are exclusive: showNext picks exactly one.
            continueLayout.setVisibility(showNext ? View.VISIBLE : View.GONE);
            replayLayout.setVisibility(showNext ? View.GONE : View.VISIBLE);
            setInvisibleMode(showNext);
            show(true, 0);// 显示
            // Previous and next buttons appear only when their list has at least one item; null
            // counts as empty.
            this.beforeButton.setVisibility(isListEmpty(previousList) ? View.GONE : View.VISIBLE);
            this.nextButton.setVisibility(isListEmpty(nextList) ? View.GONE : View.VISIBLE);
            // The title shows only on the replay panel in landscape.
            titleText.setVisibility(!showNext && landscape ? View.VISIBLE : View.GONE);
            favoriteText.setVisibility(landscape ? View.VISIBLE : View.GONE);
            recommendText.setVisibility(landscape ? View.VISIBLE : View.GONE);
            backButton.setVisibility(landscape ? View.VISIBLE : View.GONE);
            // With showNext set, nextList must hold at least one item, because element 0 gives the
            // label text and the preview URL. The preview follows 1000 ms later, and its flag is
            // the landscape value.
            if (showNext) {
                nextText.setText(getContext().getString(R.string.video_recommend_next, nextList.get(0).getTitle()));
                schedulePreview(nextList.get(0).getImageUrl(), landscape, 1000);
                // 开始动画执行
                if (countdownAnimation == null) {
                    countdownAnimation = new CircleRotateAnimation(loadingView);
                }
                // Each call hands its own flags to the countdown's end.
                countdownAnimation.setAnimationListener(new CountdownAnimationListener(this, showNext, sugSmallWindow));
                // A countdown already in progress is not restarted, so repeated updateState calls
                // keep its 5000 ms timing and change only the listener. A fresh one starts at
                // angle 0.
                if (loadingView.getAnimation() == null) {
                    loadingView.setAngle(0);
                    countdownAnimation.setCircleView(loadingView);
                    countdownAnimation.setDuration(5000);
                    loadingView.startAnimation(countdownAnimation);
                }
            } else {
                // The replay panel gets no countdown and no preview.
                stopLoading(); // 取消动画执行
                hidePreview();
            }
            this.presenter.onPlaying();
        }
    }

    /**
     * Every id below must exist inside infoLayout, because the listener calls that follow would
     * throw on a missing one. If infoLayout itself is null, all these fields stay null.
     */
    private void bindItems() {
        log("bindItems");
        if (infoLayout != null) {
            beforeButton = (ImageButton) infoLayout.findViewById(R.id.ibBefore);
            nextButton = (ImageButton) infoLayout.findViewById(R.id.ibNext);
            playNextButton = (ImageButton) infoLayout.findViewById(R.id.ibPlayNext);
            replayButton = (ImageButton) infoLayout.findViewById(R.id.ibReplay);
            cancelText = (TextView) infoLayout.findViewById(R.id.tvCancel);
            nextText = (TextView) infoLayout.findViewById(R.id.tvNext);
            loadingView = (YdCircleView) infoLayout.findViewById(R.id.cvLoading);
            continueLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlContinue);
            replayLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlReplay);
            // 绑定事件
            beforeButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            playNextButton.setOnClickListener(this);
            replayButton.setOnClickListener(this);
            nextText.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            infoLayout.setOnClickListener(this);
        }
    }

    /**
     * Unlike stopLoading, this needs infoLayout to be non-null.
     */
    protected void hideOverlay() {
        // 只隐藏中部所有视图
        infoLayout.setVisibility(View.GONE);
        stopLoading();   // 停止动画执行
        setInvisibleMode(false);
    }

    private void stopLoading() {
        // Safe to call before bindItems or with no countdown running. Clearing the animation ends
        // the countdown without running its end action, since only the animation's own end would
        // call the listener.
        if (loadingView != null && loadingView.getAnimation() != null) {
            loadingView.clearAnimation();
            loadingView.setAngle(0);
        }
    }

    private void log(String msg) {
    }

    /**
     * null and an empty list are treated the same.
     */
    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onPlaying(VideoItem videoItem) {
        setCenterPlayVisible(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ViewVisibilityHelper.setGone(previewLayout);
        removeCallbacks(previewTask);
    }

    /**
     * After the base reset, the centre button is shown, the end panel is cleared, and controls
     * show with a 3000 value passed to show.
     */
    @Override
    public void resetProgress(int i) {
        super.resetProgress(i);
        ViewVisibilityHelper.show(centerPlayPauseButton);
        updatePlayIcons();
        hideOverlay();
        show(false, 3000);
    }

    public void setCenterPlayVisible(boolean visible) {
        // Passing true does not show the button; only the icons are refreshed.
        if (!visible && centerPlayPauseButton != null) {
            ViewVisibilityHelper.hide(centerPlayPauseButton);
        }
        updatePlayIcons();
    }

    @Override
    public void show(boolean visible, int autoHideTime) {
        // Each show recomputes head and centre controls from current playback and presenter state.
        super.show(visible, autoHideTime);
        updateFlags(
                VideoPlaybackController.getInstance().isForceStop(),
                presenter.isAdShowing(),
                this.presenter.isContinuousEnabled(),
                this.presenter.isNextEnabled()
        );
    }

    @Override
    public void setControlsHidden(boolean isFullscreen) {
        super.setControlsHidden(isFullscreen);
        hideAllViews();
    }

    @Override
    public void onPrepareStart() {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    /**
     * A null item gives an empty title.
     */
    @Override
    public void onPlayStart(VideoItem item) {
        super.onPlayStart(item);
        titleText.setText(item != null ? item.getTitle() : "");
    }

    /**
     * The layout becomes visible at once, but it holds no new image until the delayed task runs. A
     * second call before the first runs overwrites url and flag, so the latest values are used.
     */
    private void schedulePreview(String url, boolean needPlay, long delayMillis) {
        ViewVisibilityHelper.show(previewLayout);
        previewTask.setUrl(url);
        previewTask.setAutoPlay(needPlay);
        postDelayed(previewTask, delayMillis);
    }

    private void loadPreviewImage(String url, boolean needPlay) {
        ((YdNetworkImageView) previewLayout.findViewById(R.id.nivPreview)).setImageUrl(url, needPlay ? 1 : 3, false);
        ViewAnimationHelper.fadeIn(previewLayout, 700, null, ViewAnimationHelper.InterpolatorType.NONE);
    }

    private void hidePreview() {
        // Fades out and cancels any preview still waiting to load.
        fadeOutView(previewLayout);
        removeCallbacks(previewTask);
    }

    class PreviewTask implements Runnable {

        private String url;
        private boolean autoPlay;

        private PreviewTask() {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void run() {
            // Reads url and autoPlay when it runs, not when it was posted.
            VideoContinuousControllerView.this.loadPreviewImage(url, autoPlay);
        }
    }

    /**
     * Row 0 is a fixed title and item rows are shifted down by one. With 3 items the count is 4,
     * and position 2 binds items.get(1).
     */
    public class RecommendAdapter extends RecyclerView.Adapter {

        private final int TYPE_TITLE = 0;
        private final int TYPE_ITEM = 1;
        private LayoutInflater inflater = null;
        List<VideoItem> items = null;

        RecommendAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            log("onCreateViewHolder: " + viewType);
            RecyclerView.ViewHolder holder = null;
            if (inflater == null) {
                log("Inflater is null!");
            } else {
                switch (viewType) {
                    case TYPE_TITLE: {  // 显示标题
                        View view = inflater.inflate(R.layout.video_recommend_continue_title, parent, false);
                        holder = new VideoRecommendTitleViewHolder(view);
                        break;
                    }
                    case TYPE_ITEM: {

                        View view = inflater.inflate(R.layout.video_recommend_continue, parent, false);
                        holder = new VideoRecommendViewHolder(view);
                        break;
                    }
                    default:
                        holder = new PlaceholderViewHolder(parent.getContext());
                        break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            log("onBindViewHolder: " + position);
            if (holder == null) {
                log("Holder is null!");
            } else {
                if (position == 0) {
                    log("Title");
                } else {
                    // Converts the adapter position to a list index, past the title row.
                    position--;
                    // A position with no matching item is left unbound, holding whatever the
                    // recycled holder showed last.
                    if (items != null && (position >= 0 && position < items.size())) {
                        VideoItem item = items.get(position);
                        ((VideoRecommendViewHolder) holder).bind(getContext(), item);
                        ((VideoRecommendViewHolder) holder).setBottomPadding(ScreenUtils.dpToPx(15f));
                        // A new listener is attached on each bind and holds both this adapter and
                        // the item.
                        holder.itemView.setOnClickListener(new VideoRecommendItemClickListener(this, item));
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_TITLE : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() + 1 : 1;  // 列表项加 标题项
        }

        /**
         * Gives the item click listener access to the view's presenter.
         */
        public VideoPlayerCallbackHost getPresenter() {
            return presenter;
        }

        /**
         * The list is kept by reference, not copied. A range change for all rows is followed by a
         * full data-set refresh.
         */
        void setItems(List<VideoItem> subRecommends) {
            items = subRecommends;
            notifyItemRangeChanged(0, getItemCount());
            notifyDataSetChanged();
        }

    }
}
