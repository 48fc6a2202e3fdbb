/*
 * Tracks an ad event each time the playback controller reports a tracked video whose stream is an
 * AdItem, using a new random UUID for each call.
 */
package unnamed;

import com.wellatro.ad.ui.content.AdVideoContentActivity;

import java.util.UUID;

public class VideoAdTrackListener implements VideoPlaybackController.TrackCallback {
    final AdVideoContentActivity activity;
    public VideoAdTrackListener(AdVideoContentActivity videoContentActivity) {
        this.activity = videoContentActivity;
    }

    @Override
    public void onAdTracked(VideoItem video) {
        if (video != null) {
            NewsItem2 n = video.getStream();
            if (n instanceof AdItem) {
                AdItem ad = (AdItem) n;
                AdActionHelper.trackAdEvent(ad, UUID.randomUUID().toString());
            }
        }

    }
}
