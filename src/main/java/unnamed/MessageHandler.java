/*
 * Handler that passes each message to a listener, holding both the listener and a context weakly
 * so pending messages keep neither alive.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MessageHandler extends Handler {

    private final WeakReference<Context> contextRef;
    WeakReference<MessageListener> listenerRef;

    public interface MessageListener {
        void onMessage(Message message);
    }

    public MessageHandler(Context context, MessageListener listener) {
        // The no-argument Handler constructor binds to the calling thread's looper.
        super();
        contextRef = new WeakReference<Context>(context);
        listenerRef = new WeakReference<MessageListener>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = contextRef.get();
        // A collected context drops the message even if the listener is still reachable.
        if (context == null) {
            return;
        }

        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.onMessage(msg);
        }
    }
}
