package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * An action that finishes later, on the server, and then tells its Callback. A running action is
 * held here until it finishes, since the server's answer reaches it through a weak reference.
 */
public abstract class PendingAction {
    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    private static final Set<PendingAction> running = new HashSet<>();

    protected final Callback callback;

    protected PendingAction(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        synchronized (running) {
            running.add(this);
        }
        start();
    }

    protected abstract void start();

    protected void finish(boolean success) {
        synchronized (running) {
            running.remove(this);
        }
        if (success) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
