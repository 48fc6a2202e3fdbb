/*
 * Callback handed to the item animator by AnimationFinishRunnable; once running item animations
 * end, it calls the adapter's notifyCommentsVisible.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

class AnimatorFinishListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    final AnimationFinishRunnable owner;

    AnimatorFinishListener(final AnimationFinishRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationsFinished() {
        owner.owner.notifyCommentsVisible();
    }
}
