/*
 * Forwards each animation update's current fraction into the given TextInputLayout by calling c on
 * its d member.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;

public class InputLayoutListener implements
        AnimatorUtils.AnimatorUpdateListener {
    final TextInputLayout inputLayout;

    public InputLayoutListener(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onUpdate(AnimatorUtils animator) {
        inputLayout.d.c(animator.getFraction());
    }
}
