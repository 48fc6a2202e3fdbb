package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

class RelatedNewsCallback implements UserApi.JsonCallback {
    final RelatedNewsListener listener;
    final VideoCard2 card;

    RelatedNewsCallback(RelatedNewsListener listener, VideoCard2 card) {
        this.listener = listener;
        this.card = card;
    }

    @Override
    public void onSuccess(int code, JSONObject json) {
        ArrayList list = this.listener.fragment.parseRecommendVideos(json, this.card);
        // An empty parse result and a request error both end in onNoItems, so the caller sees one
        // empty state either way.
        if (list.size() == 0) {
            this.listener.callback.onNoItems();
        } else {
            this.listener.callback.onItemsLoaded(CardFactory.createCards(list));
        }

    }

    @Override
    public void onError(int code, String message) {
        this.listener.callback.onNoItems();
    }
}
