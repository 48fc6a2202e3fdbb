/*
 * Receives the finished ChannelNewsRequest of a server data source and forwards it to that
 * source's callback. Success needs both a task result code of 0 and a successful response. On
 * success the fresh count is stored as the source's offset first, so the callback can read it
 * through getOffset. A failure passes the response's error code, and a cancellation passes -1.
 */
package unnamed;

class ServerDataSourceListener implements DataCallback {

    final ServerDataSource dataSource;

    ServerDataSourceListener(ServerDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onTaskFinished(Task task) {
        // Other task types are ignored, and no callback runs for them.
        if (task instanceof ChannelNewsRequest) {
            int errorCode = task.getResult().getCode();
            ChannelNewsRequest newsRequest = (ChannelNewsRequest) task;
            if (errorCode == 0 && newsRequest.getResponse().isSuccess()) {
                dataSource.offset = newsRequest.getFreshCount();
                if (dataSource.callback != null) {
                    Logger.logError("DataSourceContract", "ServerDataSource - fetchData success");
                    dataSource.callback.onLoaded(newsRequest.getNewsList());
                }
            } else {
                if (dataSource.callback != null) {
                    Logger.logError("DataSourceContract", "ServerDataSource - fetchData failed");
                    dataSource.callback.onError(newsRequest.getResponse().getErrorCode());
                }
            }
        }
    }

    @Override
    public void onCancel() {
        if (dataSource.callback != null) {
            Logger.logError("DataSourceContract", "ServerDataSource - fetchData failed");
            dataSource.callback.onError(-1);
        }
    }
}
