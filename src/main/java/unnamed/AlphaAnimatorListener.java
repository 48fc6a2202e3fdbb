/*
 * Keeps a view fully opaque around a transition. Alpha is forced to 1 on start, saved and then set
 * to 1 on pause, restored on resume, and set to 1 at the end if start never fired.
 */
package unnamed;

import android.view.View;

class AlphaAnimatorListener extends TransitionApi14.AnimationListener {
    final AnimationController owner;
    final View view;
    /**
     * Holds the alpha captured at the last pause and read back on resume. It stays 0 if a resume
     * arrives without a pause.
     */
    float savedAlpha;
    boolean started = false;

    AlphaAnimatorListener(AnimationController owner, View view){
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onTransitionStart(TransitionApi14 animation) {
        view.setAlpha(1);
        started = true;
    }

    @Override
    public void onTransitionEnd(TransitionApi14 animation) {
        if(!started){
            view.setAlpha(1);
        }
    }

    @Override
    public void onTransitionPause(TransitionApi14 animation) {
        savedAlpha = view.getAlpha();
        view.setAlpha(1);
    }

    @Override
    public void onTransitionResume(TransitionApi14 animation) {
        view.setAlpha(savedAlpha);
    }
}
