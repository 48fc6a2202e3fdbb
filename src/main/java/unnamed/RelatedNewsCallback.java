/*
 * Receives the related-video response for one card and has the owning fragment parse it. It then
 * hands the player callback a playlist of cards built from the parsed items.
 */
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
    public void onResult(int code, JSONObject json) {
        // size is read directly, so parseRecommendVideos must return a list rather than null.
        ArrayList list = this.listener.fragment.parseRecommendVideos(json, this.card);
        // An empty parse result and a request error both leave the player an empty playlist.
        if (list.size() == 0) {
            this.listener.callback.setPlaylist(new ArrayList<VideoItem>());
        } else {
            // CardFactory turns the parsed items into the cards that make up the playlist.
            this.listener.callback.setPlaylist(CardFactory.createCards(list));
        }

    }

    @Override
    public void onError(int code, String message) {
        this.listener.callback.setPlaylist(new ArrayList<VideoItem>());
    }
}
