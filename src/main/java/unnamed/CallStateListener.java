/*
 * Pauses the AudioPlayerService while a phone call is active and resumes it when the line goes
 * idle, but only if it was in status 3 when the call began. statusBeforeCall on the service
 * remembers that from one callback to the next.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

public class CallStateListener extends PhoneStateListener {
    final AudioPlayerService service;

    public CallStateListener(AudioPlayerService audioPlayerService) {
        this.service = audioPlayerService;
    }

    @Override // android.telephony.PhoneStateListener
    public void onCallStateChanged(int state, String incomingNumber) {
        // Any other state, ringing or off-hook, goes to the pause
        // branch.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                if (this.service.statusBeforeCall == 3) {
                    this.service.resume();
                    // Reset to 0 so a later idle event does not resume playback again.
                    this.service.statusBeforeCall = 0;
                    break;
                }
                break;
            default:
                int status = this.service.getStatus();
                // Only status 3 is recorded, so audio that was already paused stays paused after
                // the call.
                if (status == 3) {
                    this.service.statusBeforeCall = status;
                    this.service.pause();
                    break;
                }
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
