/*
 * Watches system UI visibility changes; when the navigation flag is cleared, it posts an
 * ImmersiveRestoreTask that reapplies the controller's immersive mode after 2000 ms.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    final ImmersiveModeController controller;
    final Handler handler;

    ImmersiveModeListener(ImmersiveModeController immersiveModeController, Handler handler) {
        this.controller = immersiveModeController;
        this.handler = handler;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // Navigation bar became visible again; restore immersive mode after a delay.
        if ((i & 2) == 0) {
            // Each such change posts its own task and none are removed, so rapid changes queue
            // several restores.
            this.handler.postDelayed(new ImmersiveRestoreTask(this), 2000);
        }
    }
}
