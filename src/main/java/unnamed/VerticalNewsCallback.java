/*
 * Passes a loaded vertical news request to its VerticalNewsList's task listener, where the shared
 * fetch handling runs.
 */
package unnamed;

class VerticalNewsCallback implements ChannelNewsRequest.ChannelNewsListener {
    final VerticalNewsList owner;

    VerticalNewsCallback(VerticalNewsList list) {
        owner = list;
    }

    @Override
    public void onLoaded(ChannelNewsRequest newsReq) {
        owner.taskListener.onTaskFinished(newsReq);
    }

}
