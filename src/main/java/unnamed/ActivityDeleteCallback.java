/*
 * Listens for a ThumbUpTask result and, when it succeeds, raises the feed's local like count to
 * the server's count; it never lowers it.
 */
package unnamed;

class ActivityDeleteCallback implements TaskListener
{
	final CommentActionHelper helper;
    final FeedItem feed;

    ActivityDeleteCallback(CommentActionHelper helper, FeedItem feed) {
        this.helper = helper;
        this.feed = feed;
    }

	@Override
	public void onTaskFinished(Task task)
	{
		ThumbUpTask thumbUpTask = (ThumbUpTask)task;
        if (thumbUpTask.getResponse().isSuccess())
		{
            int serverLikeCount = thumbUpTask.getThumbCount();
            // Example: local count 6 after the optimistic increment and a server count of 8 gives
            // 8, while a server count of 5 keeps 6.
            if (feed.likeCount < serverLikeCount) {
                feed.likeCount = serverLikeCount;
            }
        }
	}
	
	@Override
	public void onCancel()
	{
	}
}
