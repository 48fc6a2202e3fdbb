/*
 * Maps Android audio focus changes onto the shared AudioPlayerService. A transient loss (-2)
 * pauses, a full loss (-1) stops, and a regain (1) resumes only when the earlier transient loss
 * found the service in status 3. The pausedByFocusLoss flag on the service carries that decision
 * from one callback to the next.
 */
package unnamed;

import android.media.AudioManager;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioPlayerService service;

    public AudioFocusListener(AudioPlayerService audioPlayerService) {
        this.service = audioPlayerService;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == -2) {
            if (AudioPlayerService.statusOf(this.service) == 3) {
                // Set only when the status was 3 before pausing, so a later gain does not resume
                // audio that was already paused.
                this.service.pausedByFocusLoss = true;
            }
            this.service.pause();
        } else if (focusChange == -1) {
            this.service.stop(true);
            // Cleared so a gain after a full loss does not resume playback.
            this.service.pausedByFocusLoss = false;
        } else if (focusChange != -3 && focusChange == 1 && this.service.pausedByFocusLoss) {
            this.service.resume();
            this.service.pausedByFocusLoss = false;
        }
    }
}
