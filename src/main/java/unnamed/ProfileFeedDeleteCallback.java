/*
 * Handles the result of a feed delete. On success it shows a toast and removes the item by feedId
 * from the adapter, if it is still reachable. A failure shows nothing, and tasks of other types
 * are ignored.
 */
package unnamed;

import com.wellatro.news.R;

class ProfileFeedDeleteCallback implements TaskListener
{
	final FeedItem feed;
    final CommentActionHelper helper;

    ProfileFeedDeleteCallback(CommentActionHelper helper, FeedItem feed) {
        this.helper = helper;
        this.feed = feed;
    }

	@Override
	public void onTaskFinished(Task task)
	{
		if (task instanceof DeleteResponse)
		{
			DeleteResponse deleteFeedRequest = (DeleteResponse)task;
			if (deleteFeedRequest.getResponse().isSuccess())
			{
				ToastUtil.show(R.string.delete_success, true);
				ProfileFeedAdapter adapter = this.helper.listenerRef.get();
				if (adapter != null) adapter.removeItem(feed.feedId);
			}
		}
	}
	
	@Override
	public void onCancel()
	{
	}
}
