/*
 * Relays a forward seek bar to the player controller. Each change reports progress against the
 * bar's max through setPadding, and releasing the bar reports the final progress through
 * setMargin. The forward container is faded in when a drag starts and faded out when it ends.
 */
package unnamed;

import android.widget.SeekBar;

import com.wellatro.video.view.BaseVideoPlayerView;

public class ForwardSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BaseVideoPlayerView playerView;

    public ForwardSeekBarListener(BaseVideoPlayerView baseVideoPlayerView) {
        this.playerView = baseVideoPlayerView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A max of zero is skipped, so the controller never gets a zero total; progress 30 with
        // max 100 gives setPadding(30, 100).
        if (BaseVideoPlayerView.getForwardSeekBar(this.playerView).getMax() > 0) {
            this.playerView.playerController.setPadding(progress, BaseVideoPlayerView.getForwardSeekBar(this.playerView).getMax());
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        BaseVideoPlayerView.logDebugOf(this.playerView, "onStartTrackingTouch: ForwardSeekbar");
        BaseVideoPlayerView.fadeInViewOf(this.playerView, BaseVideoPlayerView.getForwardContainer(this.playerView));
        BaseVideoPlayerView.triggerSeekSync(this.playerView);
        this.playerView.playerController.onShareClick();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        BaseVideoPlayerView.logDebugOf(this.playerView, "tonStopTrackingTouch: ForwardSeekbar");
        BaseVideoPlayerView.fadeOutViewOf(this.playerView, BaseVideoPlayerView.getForwardContainer(this.playerView));
        // Uses the same zero-max guard, and reads the final progress back from the bar itself.
        if (BaseVideoPlayerView.getForwardSeekBar(this.playerView).getMax() > 0) {
            this.playerView.playerController.setMargin(BaseVideoPlayerView.getForwardSeekBar(this.playerView).getProgress(), BaseVideoPlayerView.getForwardSeekBar(this.playerView).getMax());
        }
    }
}
