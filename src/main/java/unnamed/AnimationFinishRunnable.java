package unnamed;

class AnimationFinishRunnable implements Runnable {

    final CommentAdapter owner;

    AnimationFinishRunnable(final CommentAdapter owner) {
        this.owner = owner;
    }

    /**
     * Ends the deferral of display updates, then waits for running item animations to finish.
     */
    @Override
    public void run() {
        owner.updatesDeferred = false;
        owner.recyclerView.getItemAnimator().isRunning(new AnimatorFinishListener(this));
    }
}
