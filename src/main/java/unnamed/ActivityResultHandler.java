/*
 * Declares the two outcomes an activity result can deliver to a caller: result data, or
 * cancellation.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultHandler {
    void onResult(Intent data);
    void onCancel();
}
