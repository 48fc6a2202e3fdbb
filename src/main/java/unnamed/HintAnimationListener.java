/*
 * Makes the animated view visible as soon as its property animation starts, so it is not still
 * hidden while animating in.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class HintAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    final TextInputLayout layout;

    public HintAnimationListener(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
