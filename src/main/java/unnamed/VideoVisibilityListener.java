/*
 * Keeps the activity's overlay view in step with the video: hidden when the controller reports the
 * video view hidden, and visible when it is shown.
 */
package unnamed;

import android.view.View;

import com.wellatro.ad.ui.content.AdVideoContentActivity;

public class VideoVisibilityListener implements VideoPlaybackController.VisibilityCallback {
    final AdVideoContentActivity activity;

    public VideoVisibilityListener(AdVideoContentActivity videoContentActivity) {
        this.activity = videoContentActivity;
    }

    @Override
    public void onViewHidden(VideoItem video) {
       AdVideoContentActivity.getOverlayView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onViewShown(VideoItem video) {
        AdVideoContentActivity.getOverlayView(activity).setVisibility(View.VISIBLE);
    }

}
