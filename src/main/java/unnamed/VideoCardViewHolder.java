/*
 * Binds a video card into a list row and manages two cover overlays above and below the thumbnail;
 * while the covers show, the title and info views are disabled. A toggled flag decides what taps
 * do. When toggled, the play button starts playback, and a touch on the bottom cover hides the
 * covers and asks for the video controller. When not toggled, tapping either cover starts
 * playback. A title tap pauses or resumes the shared player, sets its current key and opens the
 * detail page. Whether this row is the one playing inline, checked by card key against
 * VideoPlaybackController, decides whether the top cover takes part.
 */
package unnamed;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.widgets.video.VideoInfoPartView;

@NBSInstrumented
public class VideoCardViewHolder extends BaseVideoViewHolder<NewsItem2> implements View.OnClickListener, View.OnTouchListener {

    private final String tag = VideoCardViewHolder.class.getSimpleName();

    public VideoCard2 videoCard;
    public FrameLayout coverTop;
    public FrameLayout coverBottom;
    public YdRatioImageView thumbnailView;
    private TextView titleView;
    private VideoInfoPartView infoView;
    private View dividerTop;
    public ImageView playButton;

    /**
     * Receives play and show-controller requests; set through setCallback and possibly null, which
     * onClick checks.
     */
    private ImmerseContract.ImmerseView listener;

    /**
     * True hides the covers (see setToggled) and changes which taps start playback.
     */
    private boolean toggled = false;

    public VideoCardViewHolder(View itemView) {
        super(itemView);
        thumbnailView = (YdRatioImageView) itemView.findViewById(R.id.videoImage);
        titleView = (TextView) itemView.findViewById(R.id.videoTitle);
        titleView.setOnClickListener(this);
        infoView = (VideoInfoPartView) itemView.findViewById(R.id.video_info);
        infoView.setTextColor(itemView.getResources().getColor(R.color.yidianhao_category_name));
        infoView.setVideoThumbnail(thumbnailView);
        playButton = (ImageView) itemView.findViewById(R.id.video_play_button);
        playButton.setOnClickListener(this);
        dividerTop = itemView.findViewById(R.id.divider_top);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerTop.getLayoutParams();
        // From KitKat on, the top divider's height grows by the status bar height; this is done
        // once, in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.height += StatusBarUtil.getStatusBarHeight();
        }
        dividerTop.setLayoutParams(params);

        coverTop = (FrameLayout) itemView.findViewById(R.id.cover_top);
        coverBottom = (FrameLayout) itemView.findViewById(R.id.cover_bottom);
        itemView.findViewById(R.id.btnToggle).setVisibility(View.GONE);
        coverBottom.setOnClickListener(this);
        coverBottom.setOnTouchListener(this);
        coverTop.setOnClickListener(this);
    }

    @Override
    public void setListHost(NewsListHost listHost) {
        super.setListHost(listHost);
        infoView.setListView(listHost);
    }

    /**
     * Null or non-video cards are ignored and the previously bound card stays. Live cards get a
     * computed ratio and the live image URL; other cards get a fixed 960x540 request size.
     */
    public void bindCard(NewsItem2 card) {
        if (card == null || !(card instanceof VideoCard2)) {
            return;
        }
        videoCard = (VideoCard2) card;
        thumbnailView.setDefaultImageResId(R.drawable.list_video_empty);
        if (videoCard.isLive()) {
            thumbnailView.setLengthWidthRatio(computeRatio(videoCard));
            thumbnailView.setImageUrl(videoCard.liveImageUrl, 7, false);
        } else {
            thumbnailView.setCustomizedImageSize(960, 540);
            thumbnailView.setImageUrl(videoCard.imageUrl, 5, false);
        }

        titleView.setText(videoCard.title);

        infoView.setCard(videoCard);
    }

    /**
     * liveRatio is width divided by height, capped at getTitleMaxWidth divided by screen width. A
     * 1000x500 stream gives 2.0; on a 1080-wide screen 2.0 x 1080 = 2160 exceeds a limit of 1464,
     * so 1464 / 1080 ≈ 1.356 is returned. Non-live cards get 0.5636.
     */
    private float computeRatio(NewsItem2 card) {
        if (card instanceof VideoCard2 && ((VideoCard2) card).isLive()) {
            VideoCard2 live = (VideoCard2) card;
            float liveRatio = (float) live.width / live.height;
            int maxH = getTitleMaxWidth();
            int screenWidth = ScreenUtils.getScreenWidth();
            if (liveRatio * screenWidth >= maxH) {
                return (float) maxH / (float) screenWidth;
            }
            return liveRatio;
        }
        return 0.5636f;
    }

    /**
     * Screen height minus 128 dp and the status bar height; at 1920 pixels, density 3 and a
     * 72-pixel status bar this is 1920 - 384 - 72 = 1464.
     */
    protected int getTitleMaxWidth() {
        return ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(128.0F) - StatusBarUtil.getStatusBarHeight();
    }

    public void setDividerVisible(boolean visible) {
        dividerTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggling on hides the covers over 200 ms, and toggling off shows them again.
     */
    public void setToggled(boolean toggled) {
        this.toggled = toggled;
        showCover(!this.toggled, 200);
    }

    public void resetInfo() {
        infoView.updateCommentCount();
        infoView.refreshLikeState();
    }

    /**
     * During inline playback the top cover is hidden and left out of the fades. Nothing happens if
     * the covers are already in the requested state.
     */
    public void showCover(boolean show, int duration) {
        if (isPlayingInline()) {
            coverTop.setVisibility(View.GONE);
        }
        if (show && isCoverShown() || (!show && !isCoverShown())) {
            return;
        }
        if (show) {
            ViewAnimationHelper.fadeIn(coverBottom, duration, null, ViewAnimationHelper.InterpolatorType.NONE);
            if (!isPlayingInline()) {
                ViewAnimationHelper.fadeIn(coverTop, duration, null, ViewAnimationHelper.InterpolatorType.NONE);
            }
        } else {
            ViewAnimationHelper.fadeOut(coverBottom, 200, null, ViewAnimationHelper.InterpolatorType.NONE);
            if (!isPlayingInline()) {
                ViewAnimationHelper.fadeOut(coverTop, 200, null, ViewAnimationHelper.InterpolatorType.NONE);
            }
        }
        titleView.setEnabled(!show);
        infoView.setEnabled(!show);
    }

    /**
     * While this row plays inline, only the bottom cover counts, because showCover keeps the top
     * one hidden then.
     */
    public boolean isCoverShown() {
        boolean shown = coverBottom.getVisibility() == View.VISIBLE;
        if (!isPlayingInline()) {
            return shown && coverTop.getVisibility() == View.VISIBLE;
        } else {
            return shown;
        }
    }

    /**
     * Trace engine calls bracket the handler, so the early return must call the exit hook too,
     * keeping enter and exit paired.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (videoCard == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (view.getId()) {
            case R.id.video_play_button:
                // The play button passes false and acts only when toggled; the covers below pass
                // true and act only when not toggled.
                if (listener != null && toggled) {
                    listener.playVideo(itemView, videoCard, false);
                }
                break;
            case R.id.cover_top:
            case R.id.cover_bottom:
                if (listener != null && !toggled) {
                    listener.playVideo(itemView, videoCard, true);
                }
                break;
            case R.id.videoTitle:
                // The shared player is toggled and given this card's key before the detail page
                // opens.
                VideoPlaybackController.getInstance().togglePause();
                VideoPlaybackController.getInstance().setCurrentKey(videoCard.key);
                CardActionHelper.openDetailWithImage(view.getContext(), videoCard, NewsItem2.ContentType.Video, listHost, false, false, thumbnailView);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setCallback(ImmerseContract.ImmerseView listener) {
        this.listener = listener;
    }

    /**
     * Only an ACTION_DOWN on a visible bottom cover while toggled is consumed. Returning true
     * means the cover's click listener does not fire for that gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && toggled && coverBottom.getVisibility() == View.VISIBLE) {
            showCover(false, 200);
            listener.showVideoController();
            return true;
        }
        return false;
    }

    private boolean isPlayingInline() {
        // A null key is passed when no card has been bound.
        final String key = videoCard != null ? videoCard.key : null;
        return VideoPlaybackController.getInstance().isTagMatch(key, true);
    }

}
