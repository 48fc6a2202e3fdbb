package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to a listener only while its context is alive,
 * so a posted message keeps no screen from being freed.
 */
public class ContextWeakHandler extends Handler {

    public interface MessageListener {
        void onMessage(Message msg);
    }

    private final WeakReference<Context> contextRef;
    private final MessageListener listener;

    public ContextWeakHandler(Context context, MessageListener listener) {
        super(Looper.getMainLooper());
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (contextRef.get() != null && listener != null) {
            listener.onMessage(msg);
        }
    }
}
