/*
 * Drives the WaveView animation. Each message 0 redraws the view and, while the view is running,
 * posts the next one 60 ms later, so once the view stops running the loop ends.
 */
package unnamed;

import android.os.Message;

import com.wellatro.news.extensions.audio.ui.WaveView;

public class WaveRedrawHandler implements WaveView.WaveHandler.MessageListener {
    final WaveView view;

    public WaveRedrawHandler(WaveView waveView) {
        this.view = waveView;
    }

    @Override // com.wellatro.news.extensions.audio.ui.WaveView.WaveHandler.MessageListener
    public void onMessage(Message msg) {
        // Messages with other codes are ignored.
        if (msg.what == 0) {
            this.view.invalidate();
            if (WaveView.isRunning(this.view)) {
                WaveView.getWaveHandler(this.view).sendEmptyMessageDelayed(0, 60L);
            }
        }
    }
}
