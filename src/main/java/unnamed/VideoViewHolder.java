/*
 * Binds a video card to a large image with a play button and starts playback, either through an
 * enter transition or after a short delay. bind sets up the image, the ratio and the transition.
 * The runnables created in bind call back into playVideo, which hands the card and the image's
 * measured size to VideoPlaybackController.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

@NBSInstrumented
public class VideoViewHolder extends PlaceholderViewHolder implements View.OnClickListener {
    /**
     * Key returned by the enter transition. VideoShowRunnable uses it to remove the transition
     * info.
     */
    String transitionKey;
    private YdRatioImageView largeImage;
    private ImageView playButton;
    private boolean autoPlay = true;
    private VideoCard2 video;
    private String channelId;

    public VideoViewHolder(View itemView) {
        super(itemView);
        largeImage = (YdRatioImageView) itemView.findViewById(R.id.large_image);
        playButton = (ImageView) itemView.findViewById(R.id.video_play_button);
    }

    public void bind(VideoCard2 item, String channelId) {
        // Cards are compared by reference, so rebinding the same card does not reload the image or
        // restart the transition and playback.
        if (video != item) {
            video = item;
            String url = item.isLiveVideo() ? video.largeImageUrl : video.imageUrl;
            largeImage.setImageUrl(url, 6, false);
            playButton.setOnClickListener(this);
            // The play button is hidden when the controller already treats this card's tag as
            // current.
            if (VideoPlaybackController.getInstance().isCurrentTag(item.tag)) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
            largeImage.setLengthWidthRatio(computeRatio(video));
            this.channelId = channelId;
            transitionKey = ImageTransitionManager.getInstance().startEnterTransition(
                    largeImage, ((Activity) itemView.getContext()).getIntent(),
                    new VideoHideRunnable(this), new VideoShowRunnable(this));
            // No transition was started: play after a short delay instead.
            if (TextUtils.isEmpty(transitionKey)) {
                new Handler().postDelayed(new VideoRefreshRunnable(this), 200);
            }
        }
    }

    private float computeRatio(NewsItem2 item) {
        float ratio;
        if (item instanceof VideoCard2 && ((VideoCard2) item).isLiveVideo()) {
            VideoCard2 videoCard = (VideoCard2) item;
            // Live videos use width divided by height, with a cap. For a 1000×500 video on a
            // 1080-pixel-wide screen with a maximum of 1600, 1080 × 2 = 2160 ≥ 1600, so the ratio
            // becomes 1600 / 1080 ≈ 1.48. Other cards use a fixed 0.5636.
            ratio = (float) videoCard.videoWidth / (float) videoCard.videoHeight;
            int maxWidth = getMaxImageWidth();
            int screenWidth = ScreenUtils.getScreenWidth();
            if (screenWidth * ratio >= maxWidth) {
                ratio = (float) maxWidth / (float) screenWidth;
            }
        } else {
            ratio = 0.5636f;
        }
        return ratio;
    }

    protected int getMaxImageWidth() {
        // For example, on a 1920-pixel-tall screen where 98 dp is 294 pixels and the status bar is
        // 72, the result is 1554.
        return ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(98)
                - StatusBarUtil.getStatusBarHeight();
    }

    public void playVideo() {
        if (video != null) {
            // The measured sizes are 0 until the image has been laid out, and playback needs an
            // Activity context.
            VideoItem v = CardFactory.createDefaultCard(video);
            VideoPlaybackController.getInstance().resumeOrStart((Activity) itemView.getContext(),
                    largeImage, playButton, largeImage.getMeasuredWidth(),
                    largeImage.getMeasuredHeight(),
                    v);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.video_play_button:
                playVideo();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
