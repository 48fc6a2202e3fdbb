package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.design.snackbar.ContentViewCallback;
import android.view.View;
import android.view.ViewGroup;

/**
 * Host of a transient bar shown in a parent view: the bar's content (the indicator) animates out
 * before the bar goes, and a bar that leaves the window while still shown is removed on the main
 * thread.
 */
class ViewAttachHost {
    static final Handler handler = new Handler(Looper.getMainLooper());

    final ViewGroup parent;
    final View bar;
    final ContentViewCallback indicator;

    ViewAttachHost(ViewGroup parent, View bar, ContentViewCallback indicator) {
        this.parent = parent;
        this.bar = bar;
        this.indicator = indicator;
    }

    /**
     * True while the bar is shown in its parent.
     */
    boolean isEnabled() {
        return bar.getParent() == parent;
    }

    /**
     * Ends hiding the bar: it leaves its parent. The event tells why it was hidden.
     */
    void finishAnimation(int event) {
        parent.removeView(bar);
    }

    interface ViewEventListener {
        void onViewAttached(View view);

        void onViewDetached(View view);
    }
}
