package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 管理弹窗显示时序，以及超时逻辑
 *
 */

class TransientPopupManager {
    /**
     * Duration codes: -2 never times out, -1 gives 1500 ms, positive values are taken as
     * milliseconds, and anything else gives 2750 ms.
     */
    private static final int LENGTH_INDEFINITE = -2;
    private static final int LENGTH_SHORT = -1;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static final int MSG_TIMEOUT = 0;
    private static final int DISMISS_EVENT_TIMEOUT = 2;

    private static TransientPopupManager instance;

    private final Object lock = new Object();
    private final Handler handler;

    private PopupRecord current;
    private PopupRecord pending;

    static TransientPopupManager getInstance() {
        if (instance == null) {
            instance = new TransientPopupManager();
        }
        return instance;
    }

    private TransientPopupManager() {
        // Timeout messages carry their PopupRecord as obj and are delivered on the main thread.
        handler = new Handler(Looper.getMainLooper(), new PopupHandlerCallback(this));
    }

    /**
     * Only the current or pending record is dismissed; other callbacks are ignored.
     */
    public void dismiss(Callback callback, int dismissTyoe) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                dismissRecord(current, dismissTyoe);
            } else if (isPending(callback)) {
                dismissRecord(pending, dismissTyoe);
            }
        }
    }

    /**
     * Only the current popup's own dismissal advances the queue to the pending one.
     */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                if (pending != null) {
                    showNext();
                }
            }
        }
    }

    public void restartTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public void cancelTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // Removes by token, so only this record's timeout is dropped.
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resumeTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    public boolean isActive(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isPending(callback);
        }
    }

    private void showNext() {
        if (pending != null) {
            current = pending;
            pending = null;
            // The callback is weakly held. If it was collected, the slot is cleared, nothing is
            // shown, and pending stays empty.
            Callback callback = current.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                current = null;
            }
        }
    }

    private boolean dismissRecord(PopupRecord record, int event) {
        boolean dismissed = false;
        // A collected callback leaves its record in place and returns false.
        Callback callback = record.callback.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            dismissed = true;
        }
        return dismissed;
    }

    private boolean isCurrent(Callback callback) {
        return current != null && current.matches(callback);
    }

    private boolean isPending(Callback callback) {
        return pending != null && pending.matches(callback);
    }

    private void scheduleTimeout(PopupRecord r) {
        if (r.duration == LENGTH_INDEFINITE) {
            // Indefinite popups never time out
            return;
        }
        int durationMs = LONG_DURATION_MS;
        if (r.duration > 0) {
            durationMs = r.duration;
        } else if (r.duration == LENGTH_SHORT) {
            durationMs = SHORT_DURATION_MS;
        }
        // Clears this record's earlier timeout, so restarts do not stack messages.
        handler.removeCallbacksAndMessages(r);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, r), durationMs);
    }

    void onTimeout(PopupRecord record) {
        synchronized (lock) {
            // Ignores timeouts for records that have already left both slots.
            if (current == record || pending == record) {
                dismissRecord(record, DISMISS_EVENT_TIMEOUT);
            }
        }
    }

    static class PopupRecord {
        WeakReference<Callback> callback;
        int duration;

        boolean matches(Callback callback) {
            // Compares by identity; null never matches.
            return callback != null && this.callback.get() == callback;
        }
    }

    interface Callback {
        void show();

        void dismiss(int event);
    }
}
