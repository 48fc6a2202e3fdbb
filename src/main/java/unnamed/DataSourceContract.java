/*
 * Common contract for feed data sources: they take a channel and its ids, and report items or an
 * error code to a callback.
 */
package unnamed;

import java.util.List;

public interface DataSourceContract {
    void setChannel(Channel channel, String fromId, String apiPath);

    void setCallback(ResultCallback callback);

    interface ResultCallback {
        void onLoaded(List<NewsItem2> items);

        void onError(int errorCode);
    }
}
