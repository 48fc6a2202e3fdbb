/*
 * Maps the popup choice to a feed delete: index 0 calls deleteFeed, and other indices are ignored.
 */
package unnamed;

class DeleteFeedChoice implements CommentActionHelper.PopupChoiceListener
{
	final CommentActionHelper helper;
    final FeedItem feed;

    DeleteFeedChoice(CommentActionHelper helper, FeedItem feed) {
        this.helper = helper;
        this.feed = feed;
    }

	@Override
	public void onChoice(int index) {
		switch (index)
		{
			case 0:
				helper.deleteFeed(feed);
				break;
		}
	}
}
