package unnamed;

class RelatedItemRunnable implements Runnable {

    final CommentAdapter owner;
    final AudioDoc.RelatedAudio item;

    RelatedItemRunnable(final CommentAdapter owner, AudioDoc.RelatedAudio item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Requests the given related audio as the next item.
     */
    @Override
    public void run() {
        owner.requestNextAudio(item);
    }
}
