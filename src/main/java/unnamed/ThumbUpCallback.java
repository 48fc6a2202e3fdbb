/*
 * Handles the server reply to a thumb-up task, taking the server's thumb-up count when it is
 * higher than the item's local count.
 */
package unnamed;

class ThumbUpCallback implements TaskListener {
    final CommentThumbUpClickListener clickListener;

    ThumbUpCallback(CommentThumbUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onTaskFinished(Task task) {
        ThumbUpTask request = (ThumbUpTask) task;
        // Failed responses and counts that are lower or equal leave the item untouched; a raise
        // fires notifyThumbState but does not redraw.
        if (request.getResponse().isSuccess()) {
            int thumbs = request.getThumbCount();
            if (thumbs > clickListener.holder.feedItem.thumbUpCount) {
                clickListener.holder.feedItem.thumbUpCount = thumbs;
                clickListener.holder.notifyThumbState();
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
