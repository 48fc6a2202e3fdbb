package unnamed;

import android.view.View;

/**
 * Keeps the view opaque at start, at pause and at an end that came before any start; resume
 * restores the alpha saved at pause.
 */
class AlphaAnimatorListener extends Animation2.AnimationListener {
    final AnimationController owner;
    final View view;
    float savedAlpha;
    boolean started = false;

    AlphaAnimatorListener(AnimationController owner, View view){
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onTransitionStart(Animation2 animation) {
        view.setAlpha(1);
        started = true;
    }

    @Override
    public void onTransitionEnd(Animation2 animation) {
        if(!started){
            view.setAlpha(1);
        }
    }

    @Override
    public void onTransitionPause(Animation2 animation) {
        savedAlpha = view.getAlpha();
        view.setAlpha(1);
    }

    @Override
    public void onTransitionResume(Animation2 animation) {
        view.setAlpha(savedAlpha);
    }
}
