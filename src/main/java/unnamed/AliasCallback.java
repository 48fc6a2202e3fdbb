package unnamed;

import com.umeng.message.UTrack;

/**
 * Forwards the alias outcome; message is not used.
 */
class AliasCallback implements UTrack.ICallBack {
    final UmengRegisterHandler handler;

    AliasCallback(UmengRegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onMessage(boolean success, String message) {
        handler.onAliasResult(success);
    }
}
