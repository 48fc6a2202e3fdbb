/*
 * Replaces a static like icon with a Lottie animation and switches it between highlighted and
 * plain states. The highlight state lives in the animation view's tag under R.id.tag_highlight,
 * set false at setup; applyHighlight compares and updates it, and LikeAnimationUpdateListener
 * reads it every frame to stop highlighted playback at fraction 0.7. Progress 0.1 is the
 * unhighlighted rest frame and 0.7 the highlighted one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;

public final class LikeAnimationController {
  private final boolean initialized = true;
  private final ImageView imageView;
  LottieAnimationView animationView;
  private String animationPath;
  private int activeIconRes = R.drawable.comment_up_h;
  private int inactiveIconRes = R.drawable.comment_up;
  private int defaultIconRes = R.drawable.comment_up;

  public LikeAnimationController(ImageView imageView, LottieAnimationView animationView, String animationFilePath) {
    this.imageView = imageView;
    this.animationView = animationView;
    this.animationPath = animationFilePath;
    updateVisibility();
  }

  public LikeAnimationController(ImageView iconView, LottieAnimationView animView) {
    // Uses the bundled like animation asset when no path is given.
    this(iconView, animView, "anims/like_anim_135.json");
  }

  private void updateVisibility() {
    if (imageView != null) {
      imageView.setVisibility(View.GONE);
    }

    if (animationView != null) {
      animationView.setVisibility(View.VISIBLE);
      // Setup runs only when an animation view exists, so the highlight tag is present for
      // applyHighlight to unbox.
      setupAnimation();
    }
  }

  private void setupAnimation() {
    animationView.setAnimation(animationPath, LottieAnimationView.CacheStrategy.Weak);
    animationView.setImageAssetsFolder("anims/images");
    animationView.loop(false);
    animationView.addAnimatorUpdateListener(new LikeAnimationUpdateListener(this));
    animationView.setTag(R.id.tag_highlight, false);
    // Starts on the unhighlighted rest frame, matching the false tag set just above.
    animationView.setProgress(0.1F);
  }

  public void setOnClickListener(View.OnClickListener listener) {
    if (animationView != null) {
      animationView.setOnClickListener(listener);
    }
  }

  /**
   * Sets the view's plain tag, which is separate from the keyed highlight tag.
   */
  public void setTag(Object tag) {
    if (animationView != null) {
      animationView.setTag(tag);
    }
  }

  public void setEnabled(boolean enabled) {
    if (animationView != null) {
      animationView.setEnabled(enabled);
    }
  }

  public void setIconResources(int activeIcon, int inactiveIcon, int defaultIcon) {
    this.activeIconRes = activeIcon;
    this.inactiveIconRes = inactiveIcon;
    this.defaultIconRes = defaultIcon;
  }

  public void setHighlighted(boolean highlighted, boolean animate) {
    if (animationView != null) {
      applyHighlight(highlighted, animate);
    }
  }

  public void stopAnimation() {
    if (animationView != null && animationView.isAnimating()) {
      animationView.cancelAnimation();
    }
  }

  private void applyHighlight(boolean highlighted, boolean animate) {
    // Asking for the current state does nothing, so repeated calls never restart the animation.
    if (highlighted != (Boolean)animationView.getTag(R.id.tag_highlight)) {
      boolean running = animationView.isAnimating();
      // Cancels running playback first so it cannot keep advancing past the progress set next.
      if (running) {
        animationView.cancelAnimation();
      }

      animationView.setTag(R.id.tag_highlight, highlighted);
      if (animate) {
        float progress;
        if (highlighted) {
          // Highlighting plays from the off frame, and the update listener cancels the animation at fraction
          // 0.7, so it ends on the on frame.
          progress = 0.1F;
        } else {
          // Unhighlighting plays from 0.7, and since the listener only stops highlighted playback
          // it runs on to the animation's end.
          progress = 0.7F;
        }

        animationView.setProgress(progress);
        animationView.playAnimation();
      } else {
        // Without animation it jumps straight to the target rest frame.
        animationView.setProgress(highlighted ? 0.7F : 0.1F);
      }

    }
  }
}
