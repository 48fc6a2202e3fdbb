/*
 * Handles the result of a comment delete. On success it shows a toast and, if the weakly held
 * adapter still exists, removes the item by the originalId captured at parse time. On failure it
 * shows a server error toast; other task types are ignored.
 */
package unnamed;

import com.wellatro.news.R;

class CommentDeleteCallback implements TaskListener
{
	final CommentActionHelper helper;
    final CommentItem comment;

    CommentDeleteCallback(CommentActionHelper helper, CommentItem comment) {
        this.helper = helper;
        this.comment = comment;
    }


	@Override
	public void onTaskFinished(Task task)
	{
		if (task instanceof DeleteCommentRequest)
		{
			DeleteCommentRequest deleteCommentRequest = (DeleteCommentRequest)task;
			if (deleteCommentRequest.getResponse().isSuccess())
			{
				ToastUtil.show(R.string.delete_success, true);
				ProfileFeedAdapter adapter = this.helper.listenerRef.get();
				if (adapter != null) adapter.removeItem(comment.originalId);
			}
			else
			{
				ToastUtil.show(com.wellatro.ad.R.string.server_error, false);
			}
		}
	}
	
	@Override
	public void onCancel()
	{
	}
}
