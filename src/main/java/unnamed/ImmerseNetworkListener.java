/*
 * Reacts to network changes for one card while the shared controller reports playback: losing the
 * network shows the holder's cover and regaining it hides the cover, each passing 2000. Nothing
 * happens when nothing is playing.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;

public class ImmerseNetworkListener implements NetworkMonitor.NetworkStateListener {

     final VideoImmerseActivity activity;
     final VideoCardViewHolder holder;

    public ImmerseNetworkListener(VideoImmerseActivity activity, VideoCardViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onNetworkAvailable() {
        if (VideoPlaybackController.getInstance().isPlaying()) {
            this.holder.showCover(false, 2000);
        }
    }

    @Override
    public void onNetworkLost() {
        if (VideoPlaybackController.getInstance().isPlaying()) {
            this.holder.showCover(true, 2000);
        }
    }
}
