/*
 * Handles the server reply to a thumb-down request by raising the item's local thumb-down count
 * when the server's count is higher.
 */
package unnamed;

class ThumbDownCallback implements TaskListener {
    final ThumbDownClickListener holder;

    ThumbDownCallback(ThumbDownClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onTaskFinished(Task task) {
        ThumbDownRequest request = (ThumbDownRequest) task;
        if (request.getResponse().isSuccess()) {
            int thumbs = request.getThumbCount();
            // The count only rises: local 6 with server 8 becomes 8, while server 5 keeps 6;
            // failed replies change nothing, and no redraw happens here, only the state hook
            // fires.
            if (holder.holder.feedItem.thumbDownCount < thumbs) {
                holder.holder.feedItem.thumbDownCount = thumbs;
                holder.holder.notifyThumbState();
            }
        }
    }

    @Override
    public void onCancel() {
    }
}
