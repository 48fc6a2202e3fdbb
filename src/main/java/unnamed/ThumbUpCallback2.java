package unnamed;

/**
 * Listener for ThumbUpTask. It casts the finished task back to that type, so it must not be
 * attached to any other task.
 */
final class ThumbUpCallback2 implements TaskListener {
    final Card card;

    ThumbUpCallback2(Card card) {
        this.card = card;
    }

    @Override
    public void onTaskFinished(Task task) {
        ThumbUpTask request = (ThumbUpTask) task;
        if (request.getStatus().isSuccess()) {
            int count = request.getCount();
            if (count > card.thumbUpCount) {
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
