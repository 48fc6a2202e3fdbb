/*
 * Deferred task that asks the adapter to fetch comments for the related audio item captured at
 * construction.
 */
package unnamed;

class RelatedItemRunnable implements Runnable {

    final CommentAdapter owner;
    final AudioDoc.RelatedAudio item;

    RelatedItemRunnable(final CommentAdapter owner, AudioDoc.RelatedAudio item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Shows the comments of the chosen episode.
     */
    @Override
    public void run() {
        owner.fetchCommentsForAudio(item);
    }
}
