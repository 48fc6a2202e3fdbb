package unnamed;

/**
 * Pull-to-refresh source: asks the server for the newest page of the channel, pulled from the top,
 * and hands the result to the callback.
 */
public class PullDataSource implements DataSources.ListDataSource, DataCallback {
    static final int PAGE_SIZE = 30;
    private DataSourceContract.ResultCallback callback;
    private Channel channel;
    private String apiPath;
    private ChannelNewsRequest request;
    private boolean hasMore;

    @Override
    public void setChannel(Channel channel, String fromId, String apiPath) {
        this.channel = channel;
        this.apiPath = apiPath;
    }

    @Override
    public void setCallback(DataSourceContract.ResultCallback callback) {
        this.callback = callback;
    }

    /** Returns false when no channel is set; otherwise the answer arrives through the callback. */
    @Override
    public boolean refresh() {
        if (channel == null) {
            return false;
        }
        request = new ChannelNewsRequest(this);
        request.loadChannel(apiPath, channel.channelId, 0, PAGE_SIZE, true, true, true, false);
        request.dispatch();
        return true;
    }

    /** True when the last pull came back full, so newer items than it holds may be waiting. */
    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void release() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onTaskFinished(Task task) {
        if (!(task instanceof ChannelNewsRequest) || callback == null) {
            return;
        }
        ChannelNewsRequest newsRequest = (ChannelNewsRequest) task;
        if (task.getResult().getCode() == 0 && newsRequest.getResponse().isSuccess()) {
            hasMore = newsRequest.getNewsList() != null && newsRequest.getNewsList().size() >= PAGE_SIZE;
            callback.onLoaded(newsRequest.getNewsList());
        } else {
            callback.onError(newsRequest.getResponse().getErrorCode());
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onError(-1);
        }
    }
}
