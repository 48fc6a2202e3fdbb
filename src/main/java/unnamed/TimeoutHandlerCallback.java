package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Delivers TransientPopupManager's timeout messages: each carries the popup record that ran out.
 */
class TimeoutHandlerCallback implements Handler.Callback {
    private final TransientPopupManager manager;

    TimeoutHandlerCallback(TransientPopupManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) { // TransientPopupManager.MSG_TIMEOUT
            manager.onTimeout((TransientPopupManager.PopupRecord) message.obj);
            return true;
        }
        return false;
    }
}
