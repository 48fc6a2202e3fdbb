package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class OverlayFadeEndListener extends AnimatorListenerAdapter {
    final AnimationController owner;
    final View fadeView;
    final View visibilityView;
    final int visibility;
    final View removeView;
    final ViewGroup parent;

    OverlayFadeEndListener(AnimationController owner, View fadeView, View visibilityView, int visibility, View removeView, ViewGroup parent) {
        this.owner = owner;
        this.fadeView = fadeView;
        this.visibilityView = visibilityView;
        this.visibility = visibility;
        this.removeView = removeView;
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fadeView.setAlpha(1.0f);
        if (visibilityView != null) {
            visibilityView.setVisibility(visibility);
        }
        if (removeView != null) {
            parent.getOverlay().remove(removeView);
        }
    }
}
