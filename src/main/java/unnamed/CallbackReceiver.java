/*
 * Forwards any broadcast it receives to a ReceiverTarget as one onBroadcastReceived call, ignoring
 * the context and the intent's action and extras.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallbackReceiver extends BroadcastReceiver {

    final ReceiverTarget callback;

    CallbackReceiver(ReceiverTarget receiverTarget) {
        this.callback = receiverTarget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onBroadcastReceived();
    }
}
