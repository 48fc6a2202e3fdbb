/*
 * When another page of related audios loads, it notifies the load listener, then appends the
 * results to the adapter's current item. That item must be an AudioDoc, or the cast fails.
 */
package unnamed;

import java.util.List;

class RelatedAudioListCallback implements ListLoader.ListCallback {

    final CommentAdapter owner;
    final MoreRelatedAudioViewHolder.LoadListener listener;

    RelatedAudioListCallback(final CommentAdapter owner, MoreRelatedAudioViewHolder.LoadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoaded(List<AudioDoc.RelatedAudio> result) {
        listener.onFinished();
        owner.appendRelatedAudios((AudioDoc) owner.currentItem, ((AudioDoc) owner.currentItem).docId, result);
    }
}
