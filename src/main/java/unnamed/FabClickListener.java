package unnamed;

import android.support.design.widget.FloatingActionButton;

/**
 * Relays show and hide events to the listener, passing the button each time: shown goes to a,
 * hidden to b.
 */
public class FabClickListener implements FabImpl.ShowHideListener {

    final FloatingActionButton fab;
    final FloatingActionButton.a listener;

    public FabClickListener(FloatingActionButton button, FloatingActionButton.a visibilityListener) {
        this.fab = button;
        this.listener = visibilityListener;
    }

    @Override
    public void onShown() {
        this.listener.a(this.fab);
    }

    @Override
    public void onHidden() {
        this.listener.b(this.fab);
    }
}
