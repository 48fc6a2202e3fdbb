/*
 * On a video item click, sends a click feedback event with the current network type name, but only
 * when the activity's card is a VideoCard2 that is playable. Other cards send nothing.
 */
package unnamed;

import com.wellatro.news.ui.content.NewsActivity;

public class VideoItemClickHandler implements NetworkMonitor.ItemClickListener {
    final NewsActivity activity;

    public VideoItemClickHandler(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(VideoItem item) {
        if (this.activity.mCard instanceof VideoCard2 && ((VideoCard2) this.activity.mCard).isVideoPlayable()) {
            new KuaishouFeedbackRequest(null).sendKuaishouFeedback(((VideoCard2) this.activity.mCard).feedbackId, "EVENT_CLICK",
                    NetworkUtil.getNetworkTypeName());
        }
    }
}
