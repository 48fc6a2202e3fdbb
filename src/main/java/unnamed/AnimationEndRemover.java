/*
 * Animator listener that, when an animation ends, first notifies an optional callback and then
 * removes the animated network image view from its frame. Start, cancel and repeat events are
 * ignored, so removal depends only on onAnimationEnd.
 */
package unnamed;

import android.animation.Animator;
import android.widget.FrameLayout;

import com.wellatro.news.image.YdNetworkImageView;

class AnimationEndRemover implements Animator.AnimatorListener {
    final BaseChannelFragment owner;
    final BaseChannelFragment.AnimationCallback listener;
    final FrameLayout container;
    final YdNetworkImageView view;

    AnimationEndRemover(BaseChannelFragment owner, BaseChannelFragment.AnimationCallback listener, FrameLayout container, YdNetworkImageView view) {
        this.owner = owner;
        this.listener = listener;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The callback runs while the view is still attached to the container.
        if (listener != null) listener.onAnimationEnd();
        container.removeView(view);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
