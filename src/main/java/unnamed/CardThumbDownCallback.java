package unnamed;

/**
 * Listener for ThumbDownRequest. It casts the finished task back to that type, so it must not be
 * attached to any other task.
 */
final class CardThumbDownCallback implements TaskListener {
    final NewsItem2 card;

    CardThumbDownCallback(NewsItem2 card) {
        this.card = card;
    }

    @Override
    public void onTaskFinished(Task task) {
        ThumbDownRequest request = (ThumbDownRequest) task;
        if (request.getResponse().isSuccess()) {
            int count = request.getThumbCount();
            if (card.thumbDownCount < count) {
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
