/*
 * Handles one page of a channel-list request for ChannelNewsList. On success it parses the
 * "channels" array into WeMediaCard items, replacing the owner's list on the first page and
 * appending on later ones. It then mirrors the whole list into the default channel's items and
 * tells the owner whether data arrived. On error it maps the numeric error code to a pair of
 * refresh and page-loading message resources.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelPageCallback implements UserApi.JsonCallback {
    final ChannelNewsList owner;
    /**
     * Start offset of the page this callback was made for; it decides whether the list is cleared,
     * while the completion reports use the owner's startIndex.
     */
    final int start;

    ChannelPageCallback(ChannelNewsList list, int st) {
        owner = list;
        start = st;
    }

    @Override
    public void onResult(int tag, JSONObject jo) {
        owner.isFetching = false;
        if (jo != null) {
            ArrayList<NewsItem2> channels = new ArrayList<NewsItem2>();
            try {
                JSONArray channelArray = jo.getJSONArray("channels");
                for (int i = 0; i <= channelArray.length() - 1; i++) {
                    WeMediaCard wmc = WeMediaCard.fromJson(channelArray.getJSONObject(i));
                    if (wmc != null)
                        channels.add(wmc);
                }
                // Page 0 replaces the list so a refresh keeps no stale cards: start 0 with 5
                // parsed cards leaves exactly those 5.
                if (start == 0)
                    owner.newsItems.clear();
                owner.newsItems.addAll(channels);
                // The default channel's items are replaced with the owner's full list, keeping
                // that cached channel in step with what is shown.
                Channel c = ChannelManager.getInstance().getDefaultChannel();
                if (c != null) {
                    if (c.items == null)
                        c.items = new ArrayList<NewsItem2>();
                    c.items.clear();
                    c.items.addAll(owner.newsItems);
                }
            } catch (JSONException e) {
            }
            // Number of cards parsed from this response; after a JSON error it is the count parsed
            // before the failure.
            owner.lastFetchCount = channels.size();
            // An empty page after the first marks the end of the data and reports the
            // duplicate-content messages; any nonempty page, or an empty first page, takes the
            // success branch and clears noMoreData.
            if (owner.lastFetchCount < 1 && owner.startIndex != 0) {
                if (owner.startIndex != 0) {
                    owner.noMoreData = true;
                    LogHelper.logVerbose(DataSource.TAG, "empty result. mStart =" + owner.startIndex);
                    owner.onFetchComplete(owner.startIndex, false, tag, R.string.refresh_duplicate_content, R.string.page_duplicate_content);
                } else {
                    owner.noMoreData = true;
                    LogHelper.logVerbose(DataSource.TAG, "empty result. mStart =" + owner.startIndex);
                    owner.onFetchComplete(owner.startIndex, false, tag, R.string.jump_to_yidianhao_tutorial,
                            R.string.jump_to_yidianhao_tutorial);
                }
            } else {
                owner.noMoreData = false;
                owner.onFetchComplete(owner.startIndex, true, 0, -1, -1);
            }
        }

    }

    @Override
    public void onError(int err, String resp) {
        owner.isFetching = false;
        LogHelper.logVerbose(DataSource.TAG, "api failed. mStart =" + owner.startIndex);
        HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;

        int refresh_ui_string = R.string.refresh_other_error;
        int page_loading_ui_string = R.string.page_other_error;
        // Codes 3, 4, 6 and 7 get specific network messages and 8 gets the generic one; every
        // other code, including 0, gets the server-error pair.
        switch(err)
        {
            case 3:
                refresh_ui_string = R.string.refresh_no_network;
                page_loading_ui_string = R.string.page_no_network;
                break;
            case 4:
                refresh_ui_string = R.string.refresh_network_transmission_error;
                page_loading_ui_string = R.string.page_network_transmission_error;
                break;
            case 6:
                refresh_ui_string = R.string.refresh_no_response;
                page_loading_ui_string = R.string.page_no_response;
                break;
            case 7:
                refresh_ui_string = R.string.refresh_network_timeout;
                page_loading_ui_string = R.string.page_network_timeout;
                break;
            case 8:
                refresh_ui_string = R.string.refresh_other_error;
                page_loading_ui_string = R.string.page_other_error;
                break;
            default:
                refresh_ui_string = R.string.refresh_server_error_code;
                page_loading_ui_string = R.string.page_server_error_code;
                break;
        }

        // Code 44 overrides the switch result and shows the same search message for both refresh
        // and paging; without this check, 44 would fall to the server-error pair.
        if (err == 44)
            owner.onFetchComplete(owner.startIndex, false, err, R.string.search_illegal, R.string.search_illegal);
        else
            owner.onFetchComplete(owner.startIndex, false, err, refresh_ui_string, page_loading_ui_string);
    }

}
