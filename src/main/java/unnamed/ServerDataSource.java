/*
 * Paged data source that loads a channel's items from the server. fetchData records the fetch time
 * on the application, resets offset, and builds a ChannelNewsRequest bound to a
 * ServerDataSourceListener before dispatching it. The listener later stores the fresh count in
 * offset and hands the result to the callback. setChannel must run before fetchData, because
 * fetchData reads the channel.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

public class ServerDataSource implements DataSources.PagedDataSource {
    DataSourceContract.ResultCallback callback;
    protected DataCallback listener = new ServerDataSourceListener(this);
    int offset;
    private Channel channel;
    private String apiPath;
    private String sourceTag;

    @Override
    public void setChannel(Channel channel, String sourceTag, String apiPath) {
        this.channel = channel;
        this.apiPath = apiPath;
        this.sourceTag = sourceTag;
    }

    @Override
    public void setCallback(DataSourceContract.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void fetchData(int offset, int count) {
        Logger.logError("DataSourceContract", "ServerDataSource - fetchData " + offset + "," + count);
        HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = System.currentTimeMillis();
        // The field stays 0 until a successful response sets it, so getOffset returns 0 while a
        // request is in flight.
        this.offset = 0;
        ChannelNewsRequest request = new ChannelNewsRequest(this.listener);
        // A channel with an api value loads through loadChannelInfo with options. Otherwise the
        // path and channel id go to loadChannel.
        if (!TextUtils.isEmpty(channel.api)) {
            RequestOptions options = new RequestOptions.Builder()
                    .setChannelId(channel.channelId)
                    .setGroupFromId(apiPath)
                    .build();
            request.loadChannelInfo(channel, offset, count, false, options);
        } else {
            request.loadChannel(apiPath, channel.channelId, offset, count, true, true, false, false);
        }
        request.dispatch();
    }

    @Override
    public int getOffset() {
        return offset;
    }
}
