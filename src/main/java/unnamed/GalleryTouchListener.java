/*
 * Pauses the gallery strip's auto-scroll while a finger is down or moving, and restarts it on
 * release or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryStripCardView;

public class GalleryTouchListener implements View.OnTouchListener {
    final GalleryStripCardView view;

    public GalleryTouchListener(GalleryStripCardView galleryCardView2) {
        this.view = galleryCardView2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                this.view.stopAutoScroll();
                // Every branch returns false, so the event is never consumed here and the strip
                // still gets it for dragging and clicks.
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                GalleryStripCardView.restartAutoScroll(this.view);
                return false;
            default:
                return false;
        }
    }
}
