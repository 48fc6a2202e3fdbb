/*
 * Replays the stored click when login returns a result; on cancel it re-checks the account after
 * 500 ms through DelayedRetryTask.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

class LoginResultListener implements ActivityResultHandler {
    final ItemClickHandler handler;

    LoginResultListener(ItemClickHandler clickHandler) {
        this.handler = clickHandler;
    }

    @Override
    public void onResult(Intent intent) {
        this.handler.navigate(this.handler.context, this.handler.item, this.handler.position);
    }

    @Override
    public void onCancel() {
        // The Handler uses the calling thread's looper.
        new Handler().postDelayed(new DelayedRetryTask(this), 500);
    }
}
