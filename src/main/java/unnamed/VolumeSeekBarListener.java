/*
 * Maps a seek bar onto stream 3, AudioManager.STREAM_MUSIC, at 100 bar steps per volume step. The
 * volume container shows only while the bar is being dragged.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.wellatro.video.view.BaseVideoPlayerView;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final AudioManager audioManager;

    final BaseVideoPlayerView playerView;

    public VolumeSeekBarListener(BaseVideoPlayerView baseVideoPlayerView, AudioManager audioManager) {
        this.playerView = baseVideoPlayerView;
        this.audioManager = audioManager;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division truncates, so progress 750 sets volume 7. fromUser is not checked, so
        // progress set from code also changes the volume. Flags 0 shows no system volume panel.
        this.audioManager.setStreamVolume(3, progress / 100, 0);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        BaseVideoPlayerView.logDebugOf(this.playerView, "onStartTrackingTouch: VolumeSeekbar");
        BaseVideoPlayerView.fadeInViewOf(this.playerView, BaseVideoPlayerView.getVolumeContainer(this.playerView));
        // Syncs the bar to the current volume before the drag, so volume 7 shows as 700.
        BaseVideoPlayerView.getVolumeSeekBar(this.playerView).setProgress(this.audioManager.getStreamVolume(3) * 100);
        this.playerView.playerController.onBackPress();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        BaseVideoPlayerView.logDebugOf(this.playerView, "onStopTrackingTouch: VolumeSeekBar");
        BaseVideoPlayerView.fadeOutViewOf(this.playerView, BaseVideoPlayerView.getVolumeContainer(this.playerView));
    }
}
