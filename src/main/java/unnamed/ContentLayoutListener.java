/*
 * Passes each global layout pass of the view tree on to its WindowResizeHelper. That helper then
 * resizes the content view.
 */
package unnamed;

import android.view.ViewTreeObserver;

class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Kept so that every layout callback reaches the same helper instance.
     */
    final WindowResizeHelper owner;

    ContentLayoutListener(WindowResizeHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.adjustContentHeight();
    }
}
