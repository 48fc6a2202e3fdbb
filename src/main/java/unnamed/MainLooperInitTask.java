/*
 * Main-thread task posted once during startup; its body only tests the SDK level.
 */
package unnamed;

import android.os.Build;

final class MainLooperInitTask implements Runnable {
    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        }
    }
}
