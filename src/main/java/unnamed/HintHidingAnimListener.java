/*
 * Runs when a view's property animation ends: it writes the stored hint into the layout's b and
 * then hides the animated view while it keeps its layout space.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;

public class HintHidingAnimListener extends ViewPropertyAnimatorListenerAdapter {
    final CharSequence hint;
    final TextInputLayout layout;

    public HintHidingAnimListener(TextInputLayout layout, CharSequence hint) {
        this.layout = layout;
        this.hint = hint;
    }

    @Override
    public void onAnimationEnd(View view) {
        layout.b.setText(this.hint);
        view.setVisibility(View.INVISIBLE);
    }
}
