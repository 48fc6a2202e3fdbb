/*
 * Turns popup choice 0 into the feedback screen for the feed's docId, launched from the activity
 * captured when the menu was shown; other indices do nothing.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

class ReportFeedChoice implements CommentActionHelper.PopupChoiceListener
{
	final CommentActionHelper helper;
    final AppCompatActivity activity;
    final FeedItem feed;

    ReportFeedChoice(CommentActionHelper helper, AppCompatActivity activity, FeedItem feed) {
        this.helper = helper;
        this.activity = activity;
        this.feed = feed;
    }

	@Override
	public void onChoice(int index) {
		switch (index)
		{
			case 0:
				helper.openFeedback(activity, feed.docId);
				break;
		}
	}
}
