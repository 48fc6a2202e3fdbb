package unnamed;

import java.util.List;

class RelatedAudioListCallback implements AudioListLoader.ListCallback {

    final CommentAdapter owner;
    final MoreAudioViewHolder2.LoadListener listener;

    RelatedAudioListCallback(final CommentAdapter owner, MoreAudioViewHolder2.LoadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoaded(List<AudioDoc.RelatedAudio> result) {
        listener.onFinished();
        owner.onRelatedAudioLoaded((AudioDoc) owner.currentItem, ((AudioDoc) owner.currentItem).docId, result);
    }
}
