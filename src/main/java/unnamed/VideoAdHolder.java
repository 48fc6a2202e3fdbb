/*
 * Video ad row: a large preview image with a play button and a duration label, plus an optional
 * download helper. Binding hides the title background, formats the card's video duration and binds
 * the helper. Clicks record a card click first. Depending on the card and the tapped view, they
 * then open a dedicated ad video page, start inline playback, or open the landing page. An
 * EventBus subscriber updates download status for matching ad ids and, on a flag event with
 * firstFlag set, stops the video and unregisters this holder.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.image.YdRatioImageView;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class VideoAdHolder extends BaseAdHolder {

    TextView downloadButton;
    private YdRatioImageView largeImage;

    ImageView playButton;
    TextView durationText;
    private DownloadButtonHelper downloadHelper = null;
    protected View titleBackground;

    public VideoAdHolder(View itemView) {
        super(itemView);

        downloadButton = (TextView) itemView.findViewById(R.id.downloadBtn);
        largeImage = (YdRatioImageView) itemView.findViewById(R.id.large_image);


        // The helper exists only when the layout has a download button; every later use checks for
        // null.
        if (downloadButton != null) {
            downloadHelper = new DownloadButtonHelper(downloadButton);
        }
        playButton = (ImageView) itemView.findViewById(R.id.video_play_button);
        durationText = (TextView) itemView.findViewById(R.id.video_duration);

        playButton.setOnClickListener(this);

        titleBackground = itemView.findViewById(R.id.title_background);
        largeImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // The play button, image, title and bottom panel all route to onClick, which tells them
        // apart by view id.
        largeImage.setOnClickListener(this);
        titleView.setOnClickListener(this);
        itemView.findViewById(R.id.bottom_ad_panel).setOnClickListener(this);
    }

    @Override
    public void loadImages() {
        largeImage.setLengthWidthRatio(0.5636F);
        largeImage.setImageUrl(adCard.getImageUrl(), 7, true);
    }

    @Override
    public void bindItem(AdItem item, String from) {
        super.bindItem(item, from);
        titleBackground.setVisibility(View.GONE);
        if (null != adCard) {
            int duration = adCard.videoDuration;
            // A duration of zero or less hides the label.
            if (duration <= 0) {
                durationText.setVisibility(View.GONE);
            } else {
                // seconds, minute, hour
                int s = duration % 60;
                // Worked example: 3725 s gives s = 5 and m = 62; since m is 60 or more, h = 1 and
                // m = 2, shown as 01:02:05. By contrast, 125 s shows as 02:05.
                int m = duration / 60;
                int h;
                // minutes < 60
                if (m < 60) {
                    durationText.setText(String.format("%02d:%02d", m, s));
                }
                // minutes >= 60
                else {
                    h = m / 60;
                    m = m % 60;
                    durationText.setText(String.format("%02d:%02d:%02d", h, m, s));
                }
                if (!TextUtils.isEmpty(durationText.getText())) {
                    durationText.setVisibility(View.VISIBLE);
                    durationText.setBackgroundResource(R.drawable.ad_pic_number_bg);
                } else {
                    durationText.setVisibility(View.GONE);
                }
            }
        }
        if (downloadHelper != null) {
            downloadHelper.bind(item, (AdReportTracker) null);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        onCardClick();
        int id = v.getId();
        // This check comes before the view-id branches, so any tap, even on the title or bottom
        // panel, goes to the video page when videoClickAction is 1 and a video URL exists. It
        // reports the click, the start time and the play, and stops the current inline playback
        // before opening the page.
        if (null != adCard && adCard.videoClickAction == 1 && !TextUtils.isEmpty(adCard.videoUrl)) {
            long timeStamp = System.currentTimeMillis();
            AdActionHelper.reportVideoClick(adCard, true, UUID.randomUUID().toString());
            AdActionHelper.reportVideoStart(adCard, timeStamp, adCard.getExtraInfo());
            AdActionHelper.reportVideoPlay(adCard, UUID.randomUUID().toString());
            VideoPlaybackController.getInstance().stopCurrent();
            RouteNavigator.getInstance().build("/m/advideo").withExtra("ad_card", adCard).open(v.getContext());
        } else if (id == R.id.video_play_button || id == R.id.large_image) {
            if (null != adCard && !TextUtils.isEmpty(adCard.videoUrl)) {
                if (startVideoPlay(false)) {
                    AdActionHelper.reportVideoPlay(adCard, UUID.randomUUID().toString());
                }
            }
        } else if (id == R.id.title || id == R.id.bottom_ad_panel) {
            getClickHandler(adCard).openLandingPage(v.getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private boolean startVideoPlay(boolean ignoreFlowPrompt) {
        // ignoreFlowPrompt goes into the record and also chooses between setPlaybackTarget and
        // startPlayback; onClick always passes false. The holder's context must be an Activity
        // because of the cast.
        VideoItem videoItem = AdRecordFactory.createRecord(adCard, getAdFlowType(), ignoreFlowPrompt, true);
        if (ignoreFlowPrompt) {
            return VideoPlaybackController.getInstance().setPlaybackTarget((Activity) itemView.getContext(),
                    largeImage, playButton, largeImage.getMeasuredWidth(),
                    largeImage.getMeasuredHeight(), videoItem);
        } else {
            return VideoPlaybackController.getInstance()
                    .startPlayback((Activity) itemView.getContext(), largeImage, playButton,
                            largeImage.getMeasuredWidth(), largeImage.getMeasuredHeight(), videoItem);

        }


    }

    private VideoItem.AdRecordType getAdFlowType() {
        return VideoItem.AdRecordType.AD_FLOW;
    }

    /**
     * Makes the preview and the duration label visible again, even when the label was hidden for a
     * zero duration. It also unregisters from EventBus, so this holder gets no more download
     * updates until it registers again.
     */
    public void stopVideo() {
        largeImage.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event == null) {
            return;
        }
        if (event instanceof AdEvent) {
            AdEvent adEvent = (AdEvent) event;
            // Both a matching ad id and a non-null helper are required; other ad events are
            // ignored.
            if (adCard != null && adCard.getAdId() == adEvent.adId && downloadHelper != null) {
                downloadHelper.updateStatus(adEvent.status, adEvent.progress);
            }
        } else if (event instanceof FlagEvent) {
            FlagEvent flagEvent = (FlagEvent) event;
            // Only a flag event with firstFlag set stops the video; other flag events are ignored.
            if (flagEvent.firstFlag) {
                stopVideo();
            }
        }
    }

}
