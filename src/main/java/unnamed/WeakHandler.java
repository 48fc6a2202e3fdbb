package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Generic handler with weakly-referenced host.
 *
 * T The handler host type.
 */
public abstract class WeakHandler<T> extends Handler {
	/**
	 * Weak, so messages still queued do not keep the host from being collected.
	 */
	private final WeakReference<T> ref;

	/**
	 * Constructor.
	 *
	 * @param host The handler host, referenced weakly.
	 */
	public WeakHandler(T host) {
		ref = new WeakReference<T>(host);
	}

	/**
	 * Handles the given message.
	 *
	 * @param msg The message to handle.
	 */
	@Override
    public final void handleMessage(Message msg) {
		final T host = ref.get();
		// Messages that arrive after the host is collected are dropped silently.
		if (host != null) {
			onMessageReceived(msg, host);
		}
	}

	/**
	 * Called when a new message is received.
	 *
	 * @param msg  The message received.
	 * @param host The host referenced by the handler.
	 */
	public abstract void onMessageReceived(Message msg, T host);
}
