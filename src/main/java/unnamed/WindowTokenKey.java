/*
 * Wraps the window token a view had when the key was made. Keys compare equal exactly when their
 * tokens do, which makes them usable in hash-based collections.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class WindowTokenKey {
    private final IBinder windowToken;

    private WindowTokenKey(IBinder windowToken) {
        this.windowToken = windowToken;
    }

    static WindowTokenKey fromView(View view) {
        // The token is read once. A view that was not attached yields null, and all such keys are
        // equal with hash 0.
        return new WindowTokenKey(view.getWindowToken());
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WindowTokenKey)) {
            return false;
        }
        IBinder other = ((WindowTokenKey) o).windowToken;
        return windowToken == null ? other == null : windowToken.equals(other);
    }

    @Override
    public int hashCode() {
        return windowToken == null ? 0 : windowToken.hashCode();
    }
}
