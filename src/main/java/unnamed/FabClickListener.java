/*
 * Adapts ShadowImpl's show/hide listener to a FloatingActionButton visibility listener. It keeps
 * the button so that each forwarded call can name it; both references are fixed at construction.
 */
package unnamed;

import android.support.design.widget.FloatingActionButton;

/**
 * Relays show and hide events to the listener, passing the button each time.
 */
public class FabClickListener implements ShadowImpl.ShowHideListener {

    final FloatingActionButton fab;
    final FloatingActionButton.OnVisibilityChangedListener listener;

    public FabClickListener(FloatingActionButton button, FloatingActionButton.OnVisibilityChangedListener visibilityListener) {
        this.fab = button;
        this.listener = visibilityListener;
    }

    @Override
    public void onShown() {
        this.listener.onShown(this.fab);
    }

    @Override
    public void onHidden() {
        this.listener.onHidden(this.fab);
    }
}
