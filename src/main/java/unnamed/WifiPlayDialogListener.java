/*
 * Handles the choice in the dialog that asks whether to play audio without Wi-Fi. The left button
 * resets the service status to 0 and dismisses the dialog. The right button sets the application's
 * mListenAudioEvenNoWifi flag, starts playback of the pending audio and dismisses the dialog. Both
 * buttons record event 3081 with actionSrc "no" or "yes" and track the same choice.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

public class WifiPlayDialogListener implements SimpleDialog.SimpleDialogListener {
    final AudioPlayerService service;
    /**
     * The audio passed to startPlayback only when the user picks the right button.
     */
    final String pendingAudio;

    public WifiPlayDialogListener(AudioPlayerService audioPlayerService, String pendingAudio) {
        this.service = audioPlayerService;
        this.pendingAudio = pendingAudio;
    }

    @Override // com.wellatro.news.ui.widgets.dialog.SimpleDialog.SimpleDialogListener
    public void onLeftClick(Dialog dialog) {
        AudioPlayerService.setStatusOf(this.service, 0);
        dialog.dismiss();
        ContentValues contentValues = new ContentValues();
        contentValues.put("actionSrc", "no");
        EventReporter.reportWithValues(3081, contentValues);
        AnalyticsHelper.trackEventWithSource(null, "playAudioWithoutWIFI", "no");
    }

    @Override // com.wellatro.news.ui.widgets.dialog.SimpleDialog.SimpleDialogListener
    public void onRightClick(Dialog dialog) {
        HipuApplication.getInstance().mListenAudioEvenNoWifi = true;
        AudioPlayerService.startPlayback(this.service, this.pendingAudio);
        dialog.dismiss();
        ContentValues contentValues = new ContentValues();
        contentValues.put("actionSrc", "yes");
        EventReporter.reportWithValues(3081, contentValues);
        AnalyticsHelper.trackEventWithSource(null, "playAudioWithoutWIFI", "yes");
    }
}
