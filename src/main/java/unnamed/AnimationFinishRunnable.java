package unnamed;

class AnimationFinishRunnable implements Runnable {

    final CommentAdapter owner;

    AnimationFinishRunnable(final CommentAdapter owner) {
        this.owner = owner;
    }

    /**
     * Clears the scheduled flag, then waits for running item animations to finish.
     */
    @Override
    public void run() {
        owner.refreshScheduled = false;
        owner.recyclerView.getItemAnimator().isRunning(new AnimatorFinishListener(this));
    }
}
