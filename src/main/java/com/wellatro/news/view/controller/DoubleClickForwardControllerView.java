/*
 * Gesture overlay for a video player. While controlsShown is set, a double tap seeks through the
 * presenter and flashes three arrows, a label and a darkening mask, and a single tap can dismiss
 * the first-play hint. Most player callbacks are empty; the rest only toggle controlsShown or the
 * overlay's visibility. backwardCount and forwardCount gate the animations: a sequence starts only
 * when its count is 0 and then sets it to 3. Host pause and window detach cancel every animator
 * and zero both counts. Animators are built lazily once and then reused. Static accessors at the
 * end expose the counts, the hint and the mask outside the class.
 */
package com.wellatro.news.view.controller;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.video.R;

import unnamed.ForwardAlphaCancelListener;
import unnamed.ForwardAlphaResetListener;
import unnamed.ForwardAnimationEndListener;
import unnamed.ForwardAnimationListener;
import unnamed.ForwardCancelListener;
import unnamed.ForwardVisibilityListener;
import unnamed.GuideControllerView;
import unnamed.NetworkMonitor;
import unnamed.PopupTips;
import unnamed.ScreenUtils;
import unnamed.VideoItem;

/**
 * Overlay that handles taps on the left or right half by seeking back or forward 10 through the
 * presenter and flashing three arrows. It also shows a hint once, when the first video plays.
 */
public class DoubleClickForwardControllerView extends FrameLayout implements GuideControllerView {
    private NetworkMonitor presenter;

    private ImageView backwardLeftArrow;
    private ImageView backwardMidArrow;
    private ImageView backwardRightArrow;
    private ImageView forwardLeftArrow;
    private ImageView forwardMidArrow;
    private ImageView forwardRightArrow;
    private TextView backwardText;
    private TextView forwardText;
    private TextView hintText;
    private FrameLayout mask;

    /**
     * Each animator is created on first use and reused on later taps, so its target, duration and
     * listener are fixed when it is created.
     */
    private ObjectAnimator backwardLeftAnimator;
    private ObjectAnimator backwardMidAnimator;
    private ObjectAnimator backwardRightAnimator;
    private ObjectAnimator backwardTextAnimator;
    private ObjectAnimator forwardLeftAnimator;
    private ObjectAnimator forwardMidAnimator;
    private ObjectAnimator forwardRightAnimator;
    private ObjectAnimator forwardTextAnimator;
    private ObjectAnimator hintAnimator;
    private ObjectAnimator maskShowAnimator;
    private ObjectAnimator maskHideAnimator;

    /**
     * Gates onTouch. Set on video switch, playing, play start and resetProgress; cleared on error,
     * stop and detach.
     */
    private boolean controlsShown;

    /**
     * Nonzero while a backward sequence is under way. playBackwardAnimation starts a sequence only
     * at 0 and sets this to 3. decrementBackwardCount and setBackwardCount let it be changed from
     * outside.
     */
    private int backwardCount = 0;
    private int forwardCount = 0;

    public DoubleClickForwardControllerView(Context context) {
        super(context);
        initialize();
    }

    public DoubleClickForwardControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DoubleClickForwardControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void setPresenter(NetworkMonitor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnmuted() {

    }

    @Override
    public void onMuted() {

    }

    @Override
    public boolean isReadyToPlay(VideoItem videoInfo) {
        // Never holds playback back: the answer is true for any item.
        return true;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void resetView() {
        setVisibility(VISIBLE);
    }

    /**
     * Order matters: the layout must be inflated before bindViews looks up its children, and
     * resetViews dereferences every one of them.
     */
    private void initialize() {
        inflateLayout();
        bindViews();
        resetViews();
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_double_click_forward_controller_view, this);
    }

    public void bindViews() {
        backwardLeftArrow = (ImageView) findViewById(R.id.backward_left_arrow);
        backwardMidArrow = (ImageView) findViewById(R.id.backward_mid_arrow);
        backwardRightArrow = (ImageView) findViewById(R.id.backward_right_arrow);
        forwardLeftArrow = (ImageView) findViewById(R.id.forward_left_arrow);
        forwardMidArrow = (ImageView) findViewById(R.id.forward_mid_arrow);
        forwardRightArrow = (ImageView) findViewById(R.id.forward_right_arrow);
        backwardText = (TextView) findViewById(R.id.backward_text);
        forwardText = (TextView) findViewById(R.id.forward_text);
        hintText = (TextView) findViewById(R.id.hint);
        mask = (FrameLayout) findViewById(R.id.mask);
    }

    @Override
    public void onScreenUnlocked() {

    }

    @Override
    public void onScreenLocked() {

    }

    /**
     * Every arrow, label and the mask start fully transparent, so only the animations make them
     * visible. The hint is INVISIBLE rather than GONE, so it keeps its layout space.
     */
    public void resetViews() {
        backwardLeftArrow.setAlpha(0f);
        backwardMidArrow.setAlpha(0f);
        backwardRightArrow.setAlpha(0f);
        forwardLeftArrow.setAlpha(0f);
        forwardMidArrow.setAlpha(0f);
        forwardRightArrow.setAlpha(0f);
        backwardText.setAlpha(0f);
        forwardText.setAlpha(0f);
        mask.setAlpha(0f);
        hintText.setVisibility(INVISIBLE);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {
        // Zeroing the counts after cancelling lets the next double tap start a new sequence,
        // whatever values the cancelled animators left behind.
        cancelAllAnimations();
        forwardCount = 0;
        backwardCount = 0;
    }

    @Override
    public void onSingleTap() {
        if (controlsShown && !PopupTips.getInstance().isDoubleClickForwardShown() && hintText.getVisibility() == View.VISIBLE) {
            // The fade is cancelled before hiding, so it does not keep animating alpha on a view
            // that is no longer shown.
            if (hintAnimator != null) {
                hintAnimator.cancel();
            }
            hintText.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        // Taps are ignored unless controlsShown. The split point is half the screen width from
        // ScreenUtils. For example, with a width of 1080 the split is 540: x 539.9 goes backward
        // and x 540 goes forward.
        if (controlsShown) {
            if (event.getX() < ScreenUtils.getScreenWidth() / 2) {
                // 点击屏幕左半部分触发快退
                playBackwardAnimation(backwardLeftArrow, backwardMidArrow, backwardRightArrow);
            } else {
                // 点击屏幕右半部分触发快进
                playForwardAnimation(forwardLeftArrow, forwardMidArrow, forwardRightArrow);
            }
        }
    }

    @Override
    public void onComplete(VideoItem videoInfo) {

    }

    @Override
    public void onEnterFullscreen(VideoItem videoInfo, boolean isFullscreen) {

    }

    @Override
    public void onExitFullscreen(VideoItem videoInfo, boolean isFullscreen) {

    }

    @Override
    public void onVideoSwitched(VideoItem videoInfo) {
        controlsShown = true;
    }

    @Override
    public void onError() {
        controlsShown = false;
    }

    @Override
    public void onPlayBlocked() {

    }

    @Override
    public void onFetching(VideoItem videoInfo) {

    }

    @Override
    public void onPlaying(VideoItem videoInfo) {
        // The hint is shown only while PopupTips has not recorded it. Its fade is scheduled 3000
        // ms later, and it is recorded so later plays skip it. controlsShown is set in either
        // case.
        if (!PopupTips.getInstance().isDoubleClickForwardShown()) {
            hintText.setVisibility(VISIBLE);
            fadeOutHint(3000);
            PopupTips.getInstance().markDoubleClickForwardShown(true);
        }
        controlsShown = true;
    }

    @Override
    public void onProgress(long currentPosition, long duration, int percentage) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayStart(VideoItem video) {
        controlsShown = true;
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void show(boolean playing, int animResId) {

    }

    @Override
    public void setControlsHidden(boolean mute) {

    }

    @Override
    public void onStop(VideoItem videoInfo) {
        controlsShown = false;
    }

    @Override
    public void onDetach() {
        controlsShown = false;
    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onVideoSizeChanged() {

    }

    @Override
    public void onConfigurationChanged(boolean hasFocus, boolean isActive) {

    }

    @Override
    public void resetProgress(int progress) {
        controlsShown = true;
    }

    @Override
    public void onSeekTo(long seekMs) {

    }

    @Override
    public void showSeekTime(String sourceUrl) {

    }

    @Override
    public void updateTime(String title, String coverUrl) {

    }

    @Override
    public void onProgressUpdate() {

    }

    @Override
    public void onPrepareStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSeekComplete() {
        setVisibility(GONE);
    }

    @Override
    public void onLoadStart() {
        setVisibility(VISIBLE);
    }

    /**
     * Fades the hint from 1 to 0 over 500 ms. The animator is built on the first call, so the
     * start delay is fixed by that call's argument and later calls replay the same animator.
     */
    private void fadeOutHint(long delay) {
        if (hintAnimator == null) {
            hintAnimator = ObjectAnimator.ofFloat(hintText, "alpha", 1f, 0f).setDuration(500);
            hintAnimator.addListener(new ForwardVisibilityListener(this));
            hintAnimator.setStartDelay(delay);
        }
        hintAnimator.start();
    }

    /**
     * Both animators start together. The mask fades in over 200 ms; the hide animator waits 600 ms
     * and then fades it out over 200 ms. The mask is therefore fully dark from 200 ms to 600 ms
     * and clear again at 800 ms.
     */
    private void flashMask() {
        if (maskShowAnimator == null) {
            maskShowAnimator = ObjectAnimator.ofFloat(mask, "alpha", 0f, 1f).setDuration(200);
            maskShowAnimator.addListener(new ForwardAlphaCancelListener(this));
        }
        maskShowAnimator.start();
        if (maskHideAnimator == null) {
            maskHideAnimator = ObjectAnimator.ofFloat(mask, "alpha", 1f, 0f).setDuration(200);
            maskHideAnimator.addListener(new ForwardAlphaResetListener(this));
            maskHideAnimator.setStartDelay(600);
        }
        maskHideAnimator.start();
    }

    /**
     * The presenter call runs on every double tap, even while a sequence is running, so rapid taps
     * each reach the presenter; only the animation is skipped while backwardCount is nonzero. A
     * new backward sequence cancels the forward animators first. The arrows light right to left:
     * right at 0 ms, middle at 200 ms, left at 400 ms, each fading from opaque over 600 ms. The
     * label is made opaque at once and starts a 500 ms fade at 400 ms.
     */
    private void playBackwardAnimation(final View flash1, final View flash2, final View flash3) {
        presenter.setBufferProgress(10);
        if (backwardCount == 0) {
            flashMask();
            cancelForwardAnimators();
            backwardCount = 3;
            prepareBackwardAnimators(flash1, flash2, flash3);
            backwardRightAnimator.start();
            backwardMidAnimator.setStartDelay(200);
            backwardMidAnimator.start();
            backwardLeftAnimator.setStartDelay(400);
            backwardLeftAnimator.start();
            backwardText.setAlpha(1f);
            backwardTextAnimator.setStartDelay(400);
            backwardTextAnimator.start();
        }
    }

    /**
     * Each animator is bound to the view passed on its first call only; later calls keep the
     * original targets.
     */
    private void prepareBackwardAnimators(final View flash1, final View flash2, final View flash3) {
        if (backwardLeftAnimator == null) {
            backwardLeftAnimator = createArrowAnimator(false, flash1);
        }
        if (backwardMidAnimator == null) {
            backwardMidAnimator = createArrowAnimator(false, flash2);
        }
        if (backwardRightAnimator == null) {
            backwardRightAnimator = createArrowAnimator(false, flash3);
        }
        if (backwardTextAnimator == null) {
            backwardTextAnimator = createTextAnimator(false, backwardText);
        }
    }

    private void cancelBackwardAnimators() {
        if (backwardLeftAnimator != null) {
            backwardLeftAnimator.cancel();
        }
        if (backwardMidAnimator != null) {
            backwardMidAnimator.cancel();
        }
        if (backwardRightAnimator != null) {
            backwardRightAnimator.cancel();
        }
        if (backwardTextAnimator != null) {
            backwardTextAnimator.cancel();
        }
    }

    /**
     * Mirror of playBackwardAnimation. It calls presenter.seekTo(10), cancels the backward
     * animators and lights the arrows left to right: left at 0 ms, middle at 200 ms, right at 400
     * ms.
     */
    private void playForwardAnimation(final View flash1, final View flash2, final View flash3) {
        presenter.seekTo(10);
        if (forwardCount == 0) {
            flashMask();
            cancelBackwardAnimators();
            forwardCount = 3;
            prepareForwardAnimators(flash1, flash2, flash3);
            forwardLeftAnimator.start();
            forwardMidAnimator.setStartDelay(200);
            forwardMidAnimator.start();
            forwardRightAnimator.setStartDelay(400);
            forwardRightAnimator.start();
            forwardText.setAlpha(1f);
            forwardTextAnimator.setStartDelay(400);
            forwardTextAnimator.start();
        }
    }

    private void cancelForwardAnimators() {
        if (forwardLeftAnimator != null) {
            forwardLeftAnimator.cancel();
        }
        if (forwardMidAnimator != null) {
            forwardMidAnimator.cancel();
        }
        if (forwardRightAnimator != null) {
            forwardRightAnimator.cancel();
        }
        if (forwardTextAnimator != null) {
            forwardTextAnimator.cancel();
        }
    }

    private void prepareForwardAnimators(final View flash1, final View flash2, final View flash3) {
        if (forwardLeftAnimator == null) {
            forwardLeftAnimator = createArrowAnimator(true, flash1);
        }
        if (forwardMidAnimator == null) {
            forwardMidAnimator = createArrowAnimator(true, flash2);
        }
        if (forwardRightAnimator == null) {
            forwardRightAnimator = createArrowAnimator(true, flash3);
        }
        if (forwardTextAnimator == null) {
            forwardTextAnimator = createTextAnimator(false, forwardText);
        }
    }

    /**
     * Builds a 600 ms fade from opaque to clear. Forward arrows get a ForwardAnimationListener and
     * backward ones a ForwardAnimationEndListener; each listener is given this overlay and the
     * arrow.
     */
    private ObjectAnimator createArrowAnimator(boolean isForward, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(600);
        if (isForward) {
            animator.addListener(new ForwardAnimationListener(this, view));
        } else {
            animator.addListener(new ForwardAnimationEndListener(this, view));
        }
        return animator;
    }

    /**
     * Builds a 500 ms fade from opaque to clear, with a ForwardCancelListener given this overlay
     * and the label.
     */
    private ObjectAnimator createTextAnimator(boolean isForward, View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(500);
        animator.addListener(new ForwardCancelListener(this, view));
        return animator;
    }

    /**
     * Cancels only the animators already created; those still null are skipped, so this can run
     * before any tap.
     */
    private void cancelAllAnimations() {
        cancelForwardAnimators();
        cancelBackwardAnimators();
        if (hintAnimator != null) {
            hintAnimator.cancel();
        }
        if (maskShowAnimator != null) {
            maskShowAnimator.cancel();
        }
        if (maskHideAnimator != null) {
            maskHideAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops running animators once the view leaves the window and zeroes the counts, as onHostPause
        // does.
        cancelAllAnimations();
        backwardCount = 0;
        forwardCount = 0;
    }

    public static TextView getHintText(DoubleClickForwardControllerView view) {
        return view.hintText;
    }

    public static int getForwardCount(DoubleClickForwardControllerView view) {
        return view.forwardCount;
    }

    /**
     * Returns the newly stored count.
     */
    public static int setForwardCount(DoubleClickForwardControllerView view, int count) {
        return view.forwardCount = count;
    }

    public static int decrementForwardCount(DoubleClickForwardControllerView view) {
        // Post-decrement, so the result is the count before it drops. For example, 3 is returned
        // when the count goes to 2.
        return view.forwardCount--;
    }

    public static int getBackwardCount(DoubleClickForwardControllerView view) {
        return view.backwardCount;
    }

    public static int setBackwardCount(DoubleClickForwardControllerView view, int count) {
        return view.backwardCount = count;
    }

    public static int decrementBackwardCount(DoubleClickForwardControllerView view) {
        return view.backwardCount--;
    }

    public static FrameLayout getMask(DoubleClickForwardControllerView view) {
        return view.mask;
    }
}
