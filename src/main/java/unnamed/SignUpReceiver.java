/*
 * Responds to any broadcast it receives by having the holder's validator refresh its theme.
 * SignUpHolder registers it through its night-mode register method.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SignUpReceiver extends BroadcastReceiver {
    final SignUpHolder holder;

    SignUpReceiver(SignUpHolder signUpHolder) {
        this.holder = signUpHolder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.holder.validator != null) {
            this.holder.validator.refreshTheme();
        }
    }
}
