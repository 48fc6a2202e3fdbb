/*
 * Drives the player's screen brightness from a seek bar. The brightness container is faded in when
 * a touch starts and faded out when it ends, so it shows only while the bar is dragged.
 */
package unnamed;

import android.widget.SeekBar;

import com.wellatro.video.view.BaseVideoPlayerView;

public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BaseVideoPlayerView playerView;

    public BrightnessSeekBarListener(BaseVideoPlayerView baseVideoPlayerView) {
        this.playerView = baseVideoPlayerView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Passes the raw progress unscaled on every change, including changes not made by the
        // user, since fromUser is not checked.
        this.playerView.setScreenBrightness(progress, false);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        BaseVideoPlayerView.logDebugOf(this.playerView, "onStartTrackingTouch: BrightSeekBar");
        BaseVideoPlayerView.fadeInViewOf(this.playerView, BaseVideoPlayerView.getBrightContainer(this.playerView));
        this.playerView.playerController.onCloseClick();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        BaseVideoPlayerView.logDebugOf(this.playerView, "onStopTrackingTouch: BrightSeekBar");
        BaseVideoPlayerView.fadeOutViewOf(this.playerView, BaseVideoPlayerView.getBrightContainer(this.playerView));
    }
}
