/*
 * One-shot pre-draw hook that starts an image transition once the view has been laid out.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class SharedElementPreDraw implements ViewTreeObserver.OnPreDrawListener{
    final ImageTransitionManager host;
    final View view;
    final ViewGroup container;
    final ImageTransitionManager.TransitionInfo holder;
    final Runnable startAction;
    final Runnable endAction;
    final boolean animated;

    @Override
    public boolean onPreDraw() {
        // Removed first so the transition runs only on the first pre-draw, not on every frame.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // Without a container, the overlay goes into the view's root view.
        ViewGroup root = container == null ? (ViewGroup)(view.getRootView()) : container;
        ImageView animView = host.createOverlayView(holder, view, root);
        // The overlay is created, then the geometry is computed from the measured view, then the
        // animation runs; returning true lets this frame draw.
        host.computeTransitionGeometry(holder, view);
        host.animateTransition(holder, view, animView, startAction, endAction, animated);
        return true;
    }

    SharedElementPreDraw(ImageTransitionManager host, View view, ViewGroup container, ImageTransitionManager.TransitionInfo holder, Runnable startAction, Runnable endAction, boolean animated) {
        this.host = host;
        this.view = view;
        this.container = container;
        this.holder = holder;
        this.startAction = startAction;
        this.endAction = endAction;
        this.animated = animated;
    }
}
