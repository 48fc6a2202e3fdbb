/*
 * Animator listener that, when the animation ends, detaches the activity's background mask view
 * from the window's decor view and clears the stored reference. Start, cancel and repeat do
 * nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.ViewGroup;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class RemoveViewAnimatorListener implements Animator.AnimatorListener {
    final HipuBasedCommentActivity activity;
    public RemoveViewAnimatorListener(final HipuBasedCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((ViewGroup) (activity.getWindow().getDecorView())).removeView(HipuBasedCommentActivity.getBgMaskView(activity));
        // The reference is cleared after removal so the activity no longer holds the detached
        // mask.
        HipuBasedCommentActivity.setBgMaskView(activity, null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
