/*
 * Handles the recommend response: it starts parsing the recommend_video array, marks the presenter
 * as loaded and resets view counting to an empty list. On an error it publishes the head with
 * status 0.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

class RecommendCallback implements UserApi.JsonCallback {
    final ImmerseFeedPresenter presenter;

    RecommendCallback(ImmerseFeedPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int statusCode, JSONObject data) {
        // A missing array gives null, which loadFromJson ignores, so no list is published.
        this.presenter.loadFromJson(data.optJSONArray("recommend_video"));
        presenter.recommendLoaded = true;
        presenter.viewedCount = 0;
        if (presenter.viewedIndices == null) {
            presenter.viewedIndices = new ArrayList<>();
        }
        presenter.viewedIndices.clear();
    }

    @Override
    public void onError(int statusCode, String errMsg) {
        presenter.updateItems(null, 0);
    }
}
