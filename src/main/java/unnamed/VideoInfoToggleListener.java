/*
 * Turns a popup choice into a playback call: a selected choice calls playVideo(false) and an
 * unselected choice calls playVideo(true).
 */
package unnamed;

import com.wellatro.news.ui.widgets.video.VideoInfoPartView;

public class VideoInfoToggleListener implements DislikePopup.OnChoiceListener {
    final VideoInfoPartView infoView;

    public VideoInfoToggleListener(VideoInfoPartView infoView) {
        this.infoView = infoView;
    }

    @Override
    public void onChoice(boolean isSelected) {
        infoView.playVideo(!isSelected);
    }
}
