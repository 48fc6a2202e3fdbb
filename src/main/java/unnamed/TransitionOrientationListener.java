/*
 * Feeds device orientation changes to the transition view. Each angle goes to a(view, angle); when
 * a(view) is false, b(view) runs; otherwise the test a(angle) chooses between a(view, false) and
 * b(angle).
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.google.vr.cardboard.TransitionView;

public class TransitionOrientationListener extends OrientationEventListener {

    final TransitionView transitionView;

    public TransitionOrientationListener(TransitionView transitionView, Context context) {
        super(context);
        this.transitionView = transitionView;
    }

    @Override
    public void onOrientationChanged(int i) {
        TransitionView.a(this.transitionView, i);
        if (!TransitionView.a(this.transitionView)) {
            TransitionView.b(this.transitionView);
        } else if (TransitionView.a(i)) {
            TransitionView.a(this.transitionView, false);
        } else {
            TransitionView.b(i);
        }
    }
}
