/*
 * Task listener that, after a successful thumb-up task, flips the item's liked state and stores
 * the up count the task returned.
 */
package unnamed;

class ExpandCallback implements TaskListener {

    //region Constructor
    ExpandCallback(NewsJsBridge parent, NewsItem2 news) {
        this.parent = parent;
        this.news = news;
    }
    //endregion

    final NewsJsBridge parent;
    final NewsItem2 news;

    @Override
    public void onTaskFinished(Task task) {

        ThumbUpTask up_task = (ThumbUpTask) task;
        if (up_task.getResult().isSuccessful()) {
            news.isUp = !news.isUp;
            news.upCount = up_task.getThumbCount();
        }

    }

    @Override
    public void onCancel() {

    }
}
