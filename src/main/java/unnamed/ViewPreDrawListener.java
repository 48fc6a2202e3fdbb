/*
 * Pre-draw hook that calls onCompatShadowChanged on its shadow owner before each draw, returning
 * true so drawing proceeds.
 */
package unnamed;

import android.view.ViewTreeObserver;

class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ShadowImpl owner;

    ViewPreDrawListener(ShadowImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        this.owner.onCompatShadowChanged();
        return true;
    }
}
