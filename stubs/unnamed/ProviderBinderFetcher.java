package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the maker's plugin framework (not served): asks the content provider at a call
 * address for the binder it hands out, or gives null when no such provider answers.
 */
public final class ProviderBinderFetcher {
    private ProviderBinderFetcher() {
    }

    public static IBinder fetch(String callUri) {
        try {
            Bundle answer = AppContextHolder.getContext().getContentResolver().call(Uri.parse(callUri), "binder", null, null);
            return answer == null ? null : answer.getBinder("binder");
        } catch (RuntimeException e) {
            return null;
        }
    }
}
