/*
 * Card for template 127: a video ad with a cover image, a play button and a duration label. Clicks
 * on the image, play button, title or bottom panel all reach onClick, which calls reportClick. A
 * videoType 1 ad with a video url then opens the "/m/advideo" route; otherwise the play button
 * starts inline playback and the title or panel opens the link. A FlagEvent with firstFlag makes
 * the holder restore its views and unregister.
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

/**
 * 视频 ViewHolder 127
 */
@NBSInstrumented
public class VideoHolder extends BaseAdHolder {


    private YdRatioImageView image;
    ImageView playButton;
    TextView durationText;
    protected View titleBackground;

    public VideoHolder(View view) {
        super(view);
        image = (YdRatioImageView) view.findViewById(R.id.large_image);
        playButton = (ImageView) view.findViewById(R.id.video_play_button);
        durationText = (TextView) view.findViewById(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = view.findViewById(R.id.title_background);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setOnClickListener(this);
        titleView.setOnClickListener(this);
        view.findViewById(R.id.bottom_ad_panel).setOnClickListener(this);
    }

    @Override
    public void bindImage() {
        image.setLengthWidthRatio(0.5636f);
        image.setImageUrl(this.item.getImageUrl(), 7, true);
    }

    @Override
    public void bindItem(AdItem item, String pageSource) {
        super.bindItem(item, pageSource);
        // The title background is hidden on every bind, whatever the ad.
        titleBackground.setVisibility(View.GONE);
        if (this.item != null) {
            int duration = this.item.duration;
            if (duration <= 0) {
                this.durationText.setVisibility(View.GONE);
            } else {
                // Treating duration as seconds, 125 gives 5 seconds and 2 minutes, shown as 02:05.
                // For 3725, seconds is 5, duration becomes 62, then minute is 1 and duration is 2,
                // shown as 01:02:05.
                int seconds = duration % 60;
                duration /= 60;
                if (duration < 60) {
                    this.durationText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(duration), Integer.valueOf(seconds)}));
                } else {
                    int minute = duration / 60;
                    duration %= 60;
                    this.durationText.setText(String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(minute), Integer.valueOf(duration), Integer.valueOf(seconds)}));
                }
                // Visibility is set in both directions, so a recycled holder doesn't keep the
                // label state of an earlier ad.
                if (TextUtils.isEmpty(this.durationText.getText())) {
                    this.durationText.setVisibility(View.GONE);
                } else {
                    this.durationText.setVisibility(View.VISIBLE);
                    this.durationText.setBackgroundResource(R.drawable.ad_pic_number_bg);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        reportClick();
        int id = view.getId();
        // The route path comes before the view id check. For a videoType 1 ad with a url, every
        // clicked view opens the video page.
        if (item != null && item.videoType == 1 && !TextUtils.isEmpty(item.videoUrl)) {
            // cid is a timestamp sent with the target url in one report, while the other two
            // reports each get a fresh random UUID.
            long cid = System.currentTimeMillis();
            AdActionHelper.report(item, true, UUID.randomUUID().toString());
            AdActionHelper.report(item, cid, item.getTargetUrl());
            AdActionHelper.report(item, UUID.randomUUID().toString());
            VideoPlaybackController.getInstance().stopCurrent();
            RouteNavigator
                    .getInstance()
                    .route("/m/advideo")
                    .withParam("ad_card", item)
                    .open(view.getContext());
        } else if (id == R.id.video_play_button) {
            if (!(item == null || TextUtils.isEmpty(item.videoUrl))) {
                if (playVideo(false)) {
                    AdActionHelper.report(item, UUID.randomUUID().toString());
                }
            }
        } else if (id == R.id.title || id == R.id.bottom_ad_panel) {
            createAction(item).openLink(view.getContext());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private boolean playVideo(boolean auto) {
        // The image's measured size is passed to the player as its bounds. Before the first layout
        // pass, both values are 0.
        VideoItem adRecord = AdRecordFactory.createRecord(this.item, getFlowType(), auto, true);
        int parentWidth = image.getMeasuredWidth();
        int parentHeight = image.getMeasuredHeight();
        // The item view's context is cast to Activity, so inflating the card with any other
        // context makes this throw a ClassCastException.
        return VideoPlaybackController.getInstance().startPlayback((Activity) itemView.getContext(), image, playButton, parentWidth, parentHeight, adRecord);
    }


    private VideoItem.AdRecordType getFlowType() {
        return VideoItem.AdRecordType.AD_FLOW;
    }

    /**
     * Makes the image and the duration label visible again and stops event delivery to this
     * holder. The isRegistered check lets repeated calls pass without error.
     */
    public void releaseView() {
        image.setVisibility(View.VISIBLE);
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
        // Only a FlagEvent with firstFlag set triggers the release; every other event is ignored.
        if (event instanceof FlagEvent && ((FlagEvent) event).firstFlag) {
            releaseView();
        }
    }
}
