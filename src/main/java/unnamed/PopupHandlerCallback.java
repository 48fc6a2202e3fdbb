package unnamed;

import android.os.Handler;
import android.os.Message;

class PopupHandlerCallback implements Handler.Callback
{

    final TransientPopupManager popupManager;

    PopupHandlerCallback(TransientPopupManager popupManager)
    {
        this.popupManager = popupManager;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        boolean ret = false;
        // Only code 0 is handled, and its msg.obj must be a PopupRecord. Returning false for
        // other codes lets the Handler's own handleMessage run.
        switch (msg.what)
        {
            case 0:
                popupManager.onTimeout((TransientPopupManager.PopupRecord) msg.obj);
                ret = true;
                break;
            default:
                break;
        }
        return ret;
    }

}
