/*
 * Completion listener for a LikeNewsRequest, bound to one card. When both the request and the API
 * result succeed and the returned doc id matches the card, it stores the returned likeUid on the
 * card for a later unlike.
 */
package unnamed;

import android.text.TextUtils;

final class LikeCallback implements TaskListener {
    final NewsItem2 card;

    LikeCallback(NewsItem2 card) {
        this.card = card;
    }

    @Override
    public void onTaskFinished(Task task) {
        LikeNewsRequest likeNewsRequest = (LikeNewsRequest) task;
        String docId = likeNewsRequest.getDocId();
        if (likeNewsRequest.getResult().isSuccess()
                && likeNewsRequest.getApiResult().isSuccess()) {
            if (card != null && TextUtils.equals(card.docId, docId)) {
                card.likeUid = likeNewsRequest.getUidValue();
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
