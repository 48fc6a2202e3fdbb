/*
 * Undoes a temporary overlay when an animation finishes: the bitmap drawn over the container is
 * removed and the target view is made visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

class DrawableRestoreListener extends AnimatorListenerAdapter {
    final AnimationHost owner;
    final ViewGroup container;
    final BitmapDrawable drawable;
    final View targetView;

    DrawableRestoreListener(AnimationHost host, ViewGroup group, BitmapDrawable bitmap, View view) {
        super();
        owner = host;
        container = group;
        drawable = bitmap;
        targetView = view;
    }

    /**
     * Only onAnimationEnd is overridden; the other callbacks keep the adapter's empty versions.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        container.getOverlay().remove(drawable);
        targetView.setVisibility(View.VISIBLE);
    }
}
