package unnamed;

class AnimationFinishRunnable implements Runnable {

    final CommentAdapter owner;

    AnimationFinishRunnable(final CommentAdapter owner) {
        this.owner = owner;
    }

    /**
     * Stops counting the cards seen since the related list came in, then waits for running item animations to finish.
     */
    @Override
    public void run() {
        owner.countVisibleCards = false;
        owner.recyclerView.getItemAnimator().isRunning(new AnimatorFinishListener(this));
    }
}
