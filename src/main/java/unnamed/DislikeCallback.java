/*
 * Task listener that, after a successful thumb-down request, flips the item's disliked state and
 * stores the count the request returned.
 */
package unnamed;

class DislikeCallback implements TaskListener {

    //region Constructor
    DislikeCallback(NewsJsBridge parent, NewsItem2 news) {
        this.parent = parent;
        this.news = news;
    }
    //endregion

    final NewsJsBridge parent;
    final NewsItem2 news;

    @Override
    public void onTaskFinished(Task task) {

        ThumbDownRequest down_task = (ThumbDownRequest) task;
        if (down_task.getResult().isSuccessful()) {
            news.isDown = !news.isDown;
            news.downCount = down_task.getThumbCount();
        }

    }

    @Override
    public void onCancel() {

    }
}
