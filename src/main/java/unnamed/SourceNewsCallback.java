/*
 * Passes a loaded source news request to its SourceNewsList's task listener, where the shared
 * fetch handling runs.
 */
package unnamed;

class SourceNewsCallback implements ChannelNewsRequest.ChannelNewsListener {
    final SourceNewsList owner;

    SourceNewsCallback(SourceNewsList list) {
        owner = list;
    }

    @Override
    public void onLoaded(ChannelNewsRequest newsReq) {
        owner.taskListener.onTaskFinished(newsReq);
    }

}
