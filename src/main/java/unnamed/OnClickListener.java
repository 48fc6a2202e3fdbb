package unnamed;

import android.view.View;

/**
 * The click listener that the view bindings give their views: it passes the click on to the
 * binding with the number the binding gave this listener.
 */
public final class OnClickListener implements View.OnClickListener {
    public interface Listener {
        void _internalCallbackOnClick(int id, View view);
    }

    final Listener listener;
    final int id;

    public OnClickListener(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(id, view);
    }
}
