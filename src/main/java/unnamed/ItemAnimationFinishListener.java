/*
 * Animator-finished callback that calls the adapter's notifyCommentsVisible once running item
 * animations have ended.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

class ItemAnimationFinishListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    final CommentAdapter owner;

    ItemAnimationFinishListener(final CommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationsFinished() {
        owner.notifyCommentsVisible();
    }
}
