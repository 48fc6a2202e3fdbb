package unnamed;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

final class NightModeFadeListener implements Animator.AnimatorListener {
    final View view;
    final Resources.Theme theme;
    final View overlay;
    final Bitmap bitmap;

    NightModeFadeListener(View view, Resources.Theme theme, View overlay, Bitmap bitmap) {
        this.view = view;
        this.theme = theme;
        this.overlay = overlay;
        this.bitmap = bitmap;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The tree is re-themed as the fade begins, hidden under the snapshot overlay.
        NightModeUtil.applyThemeRecursive(this.view, this.theme);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ((ViewGroup)this.view).removeView(this.overlay);
        // The snapshot is recycled only after the overlay showing it has been removed. The view
        // must be the ViewGroup the overlay was added to.
        this.bitmap.recycle();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
