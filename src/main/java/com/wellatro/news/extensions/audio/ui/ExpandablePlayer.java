/*
 * Mini audio player bar that switches between a collapsed form, which shows only a status
 * indicator, and an expanded form, which shows a cover, title and playback buttons. Callers push
 * playback status through showLoading, showPaused, showPlayingWithCover and hidePlayer. These
 * record the metadata and the numeric state (1 hidden, 2 loading, 3 playing, 4 paused) and swap
 * the single indicator view kept at child index 1 of the container. A click on the container
 * toggles width animations, and an expand posts a delayed task through delayHandler. The views can
 * only be used after onFinishInflate has run bindViews.
 */
package com.wellatro.news.extensions.audio.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.NoOpPlayerCallback;
import unnamed.AutoHideTask;
import unnamed.PlayerHandler;
import unnamed.PauseClickListener;
import unnamed.PlayClickListener;
import unnamed.NextClickListener;
import unnamed.PowerOffClickListener;
import unnamed.TitleClickListener;
import unnamed.ShowAnimationListener;
import unnamed.HideAnimationListener;
import unnamed.ScreenUtils;
import unnamed.LogHelper;
import unnamed.WeakHandler;
import unnamed.AnalyticsHelper;

public class ExpandablePlayer extends LinearLayout {
    /**
     * Hooks the player hands to outside code; the field below starts as a NoOpPlayerCallback, and
     * setCallback replaces it only with a non-null instance.
     */
    public interface PlayerCallback {
        void onShow();

        void onHide();

        void pause();

        boolean isPlaying();
    }

    /**
     * Log tag, also handed out through getLogTag.
     */
    private final String tag = ExpandablePlayer.class.getSimpleName();
    /**
     * Analytics event name, sent with an "expand" or "shrink" source on each container click.
     */
    private final String clickEventName = "clickOnMiniPlayer";

    private TextView titleView;
    /**
     * Looked up as R.id.audio_player in bindViews; indicators are inserted at its child index 1,
     * and the width animations resize it.
     */
    private ExpandablePlayer container;

    private ImageView pauseButton;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView powerOffButton;

    private View placeholder;

    private String imageUrl;
    private String titleText;
    private String mediaId;
    private String extraInfo;
    /**
     * Playback state: 1 after hidePlayer, 2 after showLoading, 3 after showPlayingWithCover and 4
     * after showPaused. setControlButtonStatus and applyState use it to pick the play or pause
     * button.
     */
    public int state;

    /**
     * Created in bindViews, so scheduleCollapse posts nothing before inflation finishes.
     */
    private WeakHandler<Context> delayHandler;
    /**
     * The one indicator currently shown in the container: a spinner, a paused icon, a cover image
     * or a WaveView. clearIndicator removes it and resets it to null.
     */
    private View indicatorView;
    public PlayerCallback callback = new NoOpPlayerCallback(this);
    /**
     * Width of the container in its collapsed form; 0 means not yet measured, and the first click
     * captures it. WidthAnimation never shrinks below it, and hidePlayer restores it.
     */
    int collapsedWidth = 0;
    /**
     * Width available to the expanded player, computed in bindViews as the screen width less 15
     * scaled pixels on each side.
     */
    int screenWidth;
    /**
     * Both animations are built lazily on first use and then reused, so they keep the screenWidth
     * that was current at that time.
     */
    private Animation expandAnimation;
    private Animation collapseAnimation;

    private Context context;
    /**
     * True while an auto-collapse task is pending; expand skips scheduling another one while it is
     * set. Only scheduleCollapse and setSleepScheduled change it.
     */
    private volatile boolean sleepScheduled = false;
    /**
     * Time stamps compared by hasRecentActivity. expandStartTime is copied from lastActivityTime
     * when an expand schedules a collapse, and each click sets lastActivityTime to the current
     * time.
     */
    private volatile long expandStartTime;
    private volatile long lastActivityTime;

    /**
     * Milliseconds from an expand to the automatic collapse; scheduleCollapse logs 5000 as 5.
     */
    private final long autoCollapseDelay = 5000;
    /**
     * Milliseconds by which a later activity time must exceed expandStartTime to count as recent.
     */
    private final long activityThreshold = 100;

    private Animation.AnimationListener expandListener = new ShowAnimationListener(this);
    private Animation.AnimationListener collapseListener = new HideAnimationListener(this);

    /**
     * The static accessors from here to callIsAvailable let code outside the class reach private
     * fields and methods; the setters return the value they stored.
     */
    public static long readCurrentTime(ExpandablePlayer player) {
        return player.getNowMillis();
    }

    public static long setLastActivityTime(ExpandablePlayer player, long time) {
        player.lastActivityTime = time;
        return time;
    }

    public static void callApplyState(ExpandablePlayer player, boolean expand) {
        player.applyState(expand);
    }

    public static long setExpandStartTime(ExpandablePlayer player, long time) {
        player.expandStartTime = time;
        return time;
    }

    public static ImageView getPauseButton(ExpandablePlayer player) {
        return player.pauseButton;
    }

    public static boolean setSleepScheduled(ExpandablePlayer player, boolean scheduled) {
        player.sleepScheduled = scheduled;
        return scheduled;
    }

    public static ImageView getPlayButton(ExpandablePlayer player) {
        return player.playButton;
    }

    public static void callScheduleCollapse(ExpandablePlayer player, long sleepTime) {
        player.scheduleCollapse(sleepTime);
    }

    public static Context getContext(ExpandablePlayer player) {
        return player.context;
    }

    public static String getMediaId(ExpandablePlayer player) {
        return player.mediaId;
    }

    public static String getExtraInfo(ExpandablePlayer player) {
        return player.extraInfo;
    }

    public static String getImageUrl(ExpandablePlayer player) {
        return player.imageUrl;
    }

    public static String getTitleText(ExpandablePlayer player) {
        return player.titleText;
    }

    public static boolean callHasRecentActivity(ExpandablePlayer player) {
        return player.hasRecentActivity();
    }

    public static String getLogTag(ExpandablePlayer player) {
        return player.tag;
    }

    public static long getLastActivityTime(ExpandablePlayer player) {
        return player.lastActivityTime;
    }

    public static boolean callIsAvailable(ExpandablePlayer player) {
        return player.isAvailable();
    }

    /**
     * The one-argument form passes a null attribute set; each constructor keeps the context for
     * building indicator views and for analytics.
     */
    public ExpandablePlayer(Context context) {
        super(context, null);
        this.context = context;
    }

    public ExpandablePlayer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandablePlayer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;

    }

    // Bind the views
    private void bindViews() {
        // The handler is created before the views are wired, so collapse scheduling works from
        // here on.
        delayHandler = new PlayerHandler(this, context);

        // The cast requires the view with id audio_player to be an ExpandablePlayer.
        container = (ExpandablePlayer) findViewById(R.id.audio_player);
        titleView = (TextView) findViewById(R.id.title);
        playButton = (ImageView) findViewById(R.id.btnCtrlPlay);
        pauseButton = (ImageView) findViewById(R.id.btnCtrlPause);
        nextButton = (ImageView) findViewById(R.id.btnNext);
        powerOffButton = (ImageView) findViewById(R.id.btnPowerOff);
        placeholder = findViewById(R.id.placeholder);

        container.setOnClickListener(new ClickListener());
        screenWidth = ScreenUtils.getScreenWidth();
        Resources resources = HipuApplication.getInstanceApplication().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Example: scaledDensity 3 gives a padding of 45, so a 1080-pixel screen leaves a
        // screenWidth of 990.
        int padding = (int) (displayMetrics.scaledDensity * 15F);
        screenWidth = screenWidth - padding - padding;

        pauseButton.setOnClickListener(new PauseClickListener(this));

        playButton.setOnClickListener(new PlayClickListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));
        powerOffButton.setOnClickListener(new PowerOffClickListener(this));

        titleView
                .setOnClickListener(new TitleClickListener(this));

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only from this point, so view lookup and listener wiring happen here
        // rather than in the constructors.
        bindViews();
    }

    /**
     * Shows or hides the title, next, power-off and placeholder views together with one of play or
     * pause. When visible, paused state 4 shows the play button and any other state shows pause.
     */
    private void setControlButtonStatus(final boolean visible) {
        int visibleVisibility = visible ? View.VISIBLE : View.GONE;
        titleView.setVisibility(visibleVisibility);
        if (visible) {
            if (state == 4) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            } else {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            }
        } else {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
        nextButton.setVisibility(visibleVisibility);
        powerOffButton.setVisibility(visibleVisibility);
        placeholder.setVisibility(visibleVisibility);
    }

    /**
     * Tracks the intended form: collapse clears it before its animation starts, expand sets it
     * right after starting, and applyState and hidePlayer overwrite it.
     */
    private boolean expanded = false;

    /**
     * Collapse the player
     */
    private void collapse() {
        expanded = false;
        if (collapseAnimation == null) {
            collapseAnimation = new WidthAnimation(container, screenWidth, false);
            // Set up the animation just once
            collapseAnimation.setDuration(300);
            collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            collapseAnimation.setAnimationListener(collapseListener);
        }
        // This shrinks the width from screenWidth toward zero; once the width falls below
        // collapsedWidth, WidthAnimation clamps to it and hides the controls.
        startAnimation(collapseAnimation);

    }

    /**
     * Expand the player and schedule the automatic collapse
     */
    private void expand() {
        if (expandAnimation == null) {
            expandAnimation = new WidthAnimation(container, screenWidth, true);
            // Set up the animation just once
            expandAnimation.setDuration(300);
            expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            expandAnimation.setAnimationListener(expandListener);
        }
        startAnimation(expandAnimation);

        expanded = true;

        // Immediately mark the time stamp
        if (!sleepScheduled) {
            // The baseline is copied only when a new timer is armed, so hasRecentActivity can tell
            // clicks made after this expand from the one that caused it.
            expandStartTime = lastActivityTime;
            scheduleCollapse(
                    autoCollapseDelay
            );
        }
    }

    private long getNowMillis() {
        return System.currentTimeMillis();
    }

    private boolean isAvailable() {
        return true;
    }

    private boolean hasRecentActivity() {
        // Example: an expandStartTime of 1000 and a lastActivityTime of 1050 give false; a later
        // click at 1200 gives true, since 1200 > 1100.
        return lastActivityTime > (expandStartTime + activityThreshold);
    }

    private void scheduleCollapse(long sleepTime) {
        // Integer division logs whole seconds, so 5000 ms is printed as 5.
        LogHelper.logError(tag, "sleepTime will be " + String.valueOf(sleepTime / 1000));
        // The flag is set even when delayHandler is still null and nothing gets posted.
        sleepScheduled = true;
        if (delayHandler != null) {
            delayHandler.postDelayed(new AutoHideTask(this),
                    sleepTime);
        }
    }

    private LinearLayout.LayoutParams cachedParams = null;

    /**
     * Builds one square of 40 scaled pixels, centred with zero margins, and caches it; the same
     * LayoutParams instance goes to each indicator added afterwards. Example: scaledDensity 2
     * gives 80 by 80.
     */
    private LinearLayout.LayoutParams getParams() {
        if (cachedParams != null) {
            return cachedParams;
        }

        Resources resources = HipuApplication.getInstanceApplication().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int width = (int) (displayMetrics.scaledDensity * 40F);
        int height = (int) (displayMetrics.scaledDensity * 40F);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        params.rightMargin = (int) (displayMetrics.scaledDensity * 0.0F);
        params.bottomMargin = params.rightMargin;
        cachedParams = params;

        return params;
    }

    /**
     * Stops any view animation, and for a WaveView its drawing, before removing the view; the
     * field is then nulled, so a repeated call does nothing.
     */
    private void clearIndicator() {
        if (indicatorView != null) {
            indicatorView.setAnimation(null);

            if (indicatorView instanceof WaveView) {
                ((WaveView) indicatorView).stop();
            }
            container.removeView(indicatorView);
            indicatorView = null;
        }
    }

    public void showLoading() {
        state = 2;

        RotateAnimation rotateAnimation =
                new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
        // The spinner makes one full turn about its centre every 1500 ms, at constant speed and
        // without end.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1500);

        // When expanded, only the current indicator is detached and visibility is left alone; when
        // collapsed, the indicator is fully cleared and the container shown.
        if (expanded) {
            container.removeView(indicatorView);
        } else {
            clearIndicator();
            container.setVisibility(View.VISIBLE);
        }

        indicatorView = new ImageView(context);
        ExpandablePlayer.applyBackgroundCompat(indicatorView,
                R.drawable.fm_loading);
        // Index 1 places the indicator right after the container's first child.
        container.addView(indicatorView, 1, getParams());
        indicatorView.startAnimation(rotateAnimation);
    }

    /**
     * Stores the metadata for a later expand; the paused icon replaces the indicator only when
     * collapsed, so an expanded view keeps its cover until applyState runs again.
     */
    public void showPaused(String mediaId, String url, String title, String info) {

        imageUrl = url;
        titleText = title;
        this.mediaId = mediaId;
        this.extraInfo = info;
        state = 4;

        if (!expanded) {
            clearIndicator();
            container.setVisibility(View.VISIBLE);

            indicatorView = new ImageView(context);

            ExpandablePlayer.applyBackgroundCompat(indicatorView,
                    R.drawable.fm_paused);
            container.addView(indicatorView, 1, getParams());
        }
    }

    // Shows the cover and the play/pause button when expanded, otherwise the wave indicator
    private void applyState(final boolean expand) {
        container.setVisibility(View.VISIBLE);
        expanded = expand;
        boolean playing = false;
        // When expanded with a URL, the indicator is rebuilt only if needsImageReload reports a
        // different cover. For states 3 and 4 this loads the cover, sets the title and shows pause
        // while playing or play while paused; other states are left with no indicator. When
        // collapsed, or with an empty URL, the wave indicator replaces whatever was there.
        if (expand && !TextUtils.isEmpty(imageUrl)) {
            if (needsImageReload(indicatorView, imageUrl)) {
                clearIndicator();
                playing = state == 3;
                if (state == 4 || playing) {
                    // The setImageUrl call passes true as its third argument only for URLs
                    // starting with "http".
                    indicatorView = new YdNetworkImageView(context);
                    ((YdNetworkImageView) indicatorView).setImageUrl(imageUrl, 4,
                            imageUrl.startsWith("http"), true);
                    container.addView(indicatorView, 1, getParams());

                    titleView.setText(titleText);
                    boolean showPauseButton = playing;
                    if (!showPauseButton) {
                        pauseButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                    } else {
                        pauseButton.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            clearIndicator();
            showWaveIndicator();
        }
    }

    /**
     * Returns false only when the view is a YdNetworkImageView already showing url;
     * TextUtils.equals also treats two nulls as equal. A null view or any other kind of view needs
     * a reload.
     */
    private boolean needsImageReload(View view, String url) {
        if (view != null) {
            if (view instanceof YdNetworkImageView) {
                String current = ((YdNetworkImageView)indicatorView).getImageUrl();
                if (TextUtils.equals(current, url)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * When expanded, the view refreshes through applyState(true), which keeps the cover if its URL
     * is unchanged; when collapsed, it gets the wave.
     */
    public void showPlayingWithCover(String mediaId, String url, String title, String info) {
        imageUrl = url;
        titleText = title;
        this.mediaId = mediaId;
        this.extraInfo = info;
        state = 3;

        if (expanded) {
            applyState(true);
        } else {
            // We're collapsed or will be shortly.  Draw the wave circle.
            clearIndicator();
            showWaveIndicator();
        }
    }

    private void showWaveIndicator() {
        container.setVisibility(View.VISIBLE);

        // Overwrites indicatorView without removing it, so callers clear the old indicator first.
        // The new wave starts drawing and then moves toward a water level of half its height over
        // 1000 ms.
        indicatorView = new WaveView(context);
        ExpandablePlayer.applyBackgroundCompat(indicatorView,
                R.drawable.fm_quan);
        container.addView(indicatorView, 1, getParams());
        ((WaveView) indicatorView).start2();
        ((WaveView) indicatorView).animateLevelTo(0.5F, 1000);
    }

    public void hidePlayer() {
        // Stops any running width animation first, so it cannot resize the container again after
        // the reset.
        state = 1;
        clearAnimation();
        // Restores the width captured on the first click; before any click the width was never
        // changed.
        if (collapsedWidth != 0) {
            container.getLayoutParams().width = collapsedWidth;
            container.requestLayout();
        }
        setControlButtonStatus(false);
        clearIndicator();
        container.setVisibility(View.GONE);

        // The next expand starts from the collapsed form with no title, media id or cover URL.
        this.expanded = false;
        this.titleText = null;
        this.mediaId = null;
        this.imageUrl = null;
    }

    /**
     * Both branches set the same background resource; they differ only in how the padding is
     * handled.
     */
    private static void applyBackgroundCompat(View view, int resource) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Keep the padding across setBackgroundResource on older platforms
            int topPadding = view.getPaddingTop();
            int leftPadding = view.getPaddingLeft();
            int rightPadding = view.getPaddingRight();
            int bottomPadding = view.getPaddingBottom();
            view.setBackgroundResource(resource);
            view.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        } else {
            view.setBackgroundResource(resource);
        }
    }

    /**
     * A null argument leaves the current callback, initially a NoOpPlayerCallback, in place.
     */
    public void setCallback(final PlayerCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    class ClickListener implements OnClickListener {

        private ClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // Each click counts as activity, which hasRecentActivity compares against
            // expandStartTime.
            ExpandablePlayer.setLastActivityTime(ExpandablePlayer.this,
                    ExpandablePlayer.readCurrentTime(ExpandablePlayer.this));
            // Stops a running width animation, so the toggle starts from the current state.
            ExpandablePlayer.this.clearAnimation();
            // The collapsed width is measured on the first click, before any expand has widened
            // the container.
            if (ExpandablePlayer.this.collapsedWidth == 0) {
                ExpandablePlayer.this.collapsedWidth = ExpandablePlayer.this
                        .container.getMeasuredWidth();
            }

            // The toggle follows the expanded flag rather than the current width and logs the
            // direction it takes.
            if (!ExpandablePlayer.this.expanded) {
                ExpandablePlayer.this.expand();
                AnalyticsHelper.trackEventWithSource(ExpandablePlayer.getContext(ExpandablePlayer.this),
                        clickEventName, "expand"
                );
            } else {
                ExpandablePlayer.this.collapse();
                AnalyticsHelper.trackEventWithSource(ExpandablePlayer.getContext(ExpandablePlayer.this),
                        clickEventName, "shrink"
                );

            }

        }
    }

    /**
     * Does nothing while collapsed, so outside code can call it without checking first.
     */
    public void collapseIfExpanded() {
        if (expanded) {
            collapse();
        }
    }

    /**
     * Sets the target's width on each frame from the interpolated time and switches the controls
     * at collapsedWidth; it reports changing bounds so that layout follows.
     */
    class WidthAnimation extends Animation {
        private View targetView;
        private int targetWidth;
        private boolean expanding;

        public WidthAnimation(View view, int width, boolean expand) {
            this.targetView = view;
            targetWidth = width;
            this.expanding = expand;
        }

        @Override
        public void initialize(int width, int height,
                               int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: with targetWidth 990 and collapsedWidth 120, expanding at time 0.1 gives
            // 99, which is clamped to 120 with the controls hidden; time 0.5 gives 495 with the
            // controls shown. Collapsing mirrors this with 1 - time.
            int newWidth = expanding ? (int) (targetWidth * interpolatedTime)
                    : (int) (targetWidth * (1 - interpolatedTime));

            if (newWidth > collapsedWidth) {
                targetView.getLayoutParams().width = newWidth;
                setControlButtonStatus(true);
            } else {
                targetView.getLayoutParams().width = collapsedWidth;
                setControlButtonStatus(false);
            }
            targetView.requestLayout();

            // Makes a hidden container visible as soon as the animation runs.
            if (targetView.getVisibility() == View.GONE) {
                targetView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

    }
}
