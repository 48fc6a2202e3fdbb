/*
 * Shows the user-following bubble when PopupTips says the hint is due. It marks the hint as shown
 * only if the bubble actually appeared.
 */
package unnamed;

class FollowRunnable implements Runnable {
    final BaseChannelFragment fragment;

    FollowRunnable(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PopupTips.getInstance().shouldShowFollowingHint() && this.fragment.showBubble(BubbleManager.BubbleType.UserFollowing)) {
            PopupTips.getInstance().markFollowingHintShown();
        }
    }
}
