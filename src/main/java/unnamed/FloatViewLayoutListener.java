/*
 * On each global layout pass while a thumbnail view exists, copies the thumbnail's width into
 * targetY and its height into targetX, then moves the float view to the thumbnail.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.wellatro.video.view.FloatView;

public class FloatViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FloatView floatView;

    public FloatViewLayoutListener(FloatView floatView) {
        this.floatView = floatView;
    }

    public void onGlobalLayout() {
        // Leaves the float view untouched while no thumbnail view is set.
        if (FloatView.getThumbnailView(this.floatView) != null) {
            this.floatView.targetY = FloatView.getThumbnailView(this.floatView).getWidth();
            this.floatView.targetX = FloatView.getThumbnailView(this.floatView).getHeight();
            FloatView.moveToThumbnail(this.floatView, true, FloatView.getThumbnailView(this.floatView));
        }
    }
}
