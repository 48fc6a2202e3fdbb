package unnamed;

import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

/**
 * Runs a while after a download failed and puts the button back to its idle state.
 */
public class FailedResetTask implements Runnable {
    final AdDownloadWithIconButton button;

    public FailedResetTask(AdDownloadWithIconButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.updateProgress(0, -1);
    }
}
