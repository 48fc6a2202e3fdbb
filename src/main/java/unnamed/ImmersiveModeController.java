package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

/**
 * Keeps a window immersive: applyImmersiveMode hides the status and navigation bars, and the
 * ImmersiveModeListener on the decor view applies it again 2 s after the user brings them back.
 */
class ImmersiveModeController {
    private final View decorView;

    ImmersiveModeController(Window window) {
        this.decorView = window.getDecorView();
        this.decorView.setOnSystemUiVisibilityChangeListener(
                new ImmersiveModeListener(this, new Handler(Looper.getMainLooper())));
    }

    void applyImmersiveMode() {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
