package unnamed;

/**
 * Listener for ThumbUpTask. It casts the finished task back to that type, so it must not be
 * attached to any other task.
 */
final class CardThumbUpCallback implements TaskListener {
    final NewsItem2 card;

    CardThumbUpCallback(NewsItem2 card) {
        this.card = card;
    }

    @Override
    public void onTaskFinished(Task task) {
        ThumbUpTask request = (ThumbUpTask) task;
        if (request.getResponse().isSuccess()) {
            int count = request.getThumbCount();
            if (count > card.thumbUpCount) {
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
