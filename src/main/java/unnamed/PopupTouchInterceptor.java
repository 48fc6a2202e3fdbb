/*
 * Sends every touch on the image preview popup to the activity's tryDismiss.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellatro.news.ui.settings.FeedbackMessageActivity;

class PopupTouchInterceptor implements View.OnTouchListener {

    final ImagePreviewListener owner;

    PopupTouchInterceptor(ImagePreviewListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.activity.tryDismiss();
        // Returning true consumes the touch, so the popup content never handles it.
        return true;
    }
}
