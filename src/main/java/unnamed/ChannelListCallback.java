/*
 * Receives the JSON result of a channel-list request for a LocalChannelNewsList and parses the
 * "channels" array into WeMediaCard items. It stores them in the owner's cache, replaces the
 * owner's visible items with them and reports success. An error resets a timestamp on the
 * application and reports failure with the generic error strings.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelListCallback implements UserApi.JsonCallback {
    final LocalChannelNewsList owner;

    ChannelListCallback(LocalChannelNewsList list) {
        owner = list;
    }

    @Override
    public void onResult(int tag, JSONObject jo) {
        // Cleared on both paths so the owner can start another fetch; a null result sends no
        // completion report at all.
        owner.isFetching = false;
        if (jo != null) {
            try {
                // The cache is cleared before parsing, so on a JSON error it keeps only the cards
                // parsed so far, newsItems keeps its old content, and completion is still reported
                // as success.
                owner.cachedChannels.clear();
                JSONArray channels = jo.getJSONArray("channels");
                for (int i = 0; i <= channels.length() - 1; i++) {
                    WeMediaCard wmc = WeMediaCard.fromJson(channels.getJSONObject(i));
                    if (wmc != null)
                        owner.cachedChannels.add(wmc);
                }
                owner.newsItems.clear();
                owner.newsItems.addAll(owner.cachedChannels);
            } catch (JSONException e) {
            }
            owner.onFetchComplete(0, true, 0, 0, 0);
        }

    }

    @Override
    public void onError(int tag, String response) {
        owner.isFetching = false;
        HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
        owner.onFetchComplete(0, false, 1, R.string.refresh_other_error,
                R.string.page_other_error);
    }

}
