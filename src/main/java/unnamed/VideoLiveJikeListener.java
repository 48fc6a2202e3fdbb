/*
 * Handles the book button of a live video card: on start it may report a book event, on success it
 * flips the card's booked state and redraws, and on failure it resets the button.
 */
package unnamed;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveForJikeCardView;

public class VideoLiveJikeListener implements ChannelCallback.Listener
{
	final VideoLiveForJikeCardView card;

	public VideoLiveJikeListener (VideoLiveForJikeCardView videoLiveForJikeCardView)
	{
		card = videoLiveForJikeCardView;
	}

	@Override
	public void onStart()
	{
		// The event is reported only when booking, not when unbooking, and only from that activity
		// type, whose current group ids go into a fresh NewsItem2.
		if ((!card.booked) && ((card.hostContext instanceof HipuBaseAppCompatActivity)))
		{
			HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) card.hostContext;
			NewsItem2 reportCard = new NewsItem2();
			reportCard.groupFromId = activity.currentGroupFromId;
			reportCard.groupId = activity.currentGroupId;
			EventReporter.reportChannelBook(card.reportSource, card.reportPage, card.liveDoc.channelInfo, reportCard, null, null, null);
		}
	}

	@Override
	public void onSuccess(Channel channel)
	{
		// booked is flipped before the branch, so the view shown matches the new state.
		card.booked = !card.booked;
		card.bookButton.stop();
		if (card.booked) card.showBooked(channel);
		else
		{
			VideoLiveForJikeCardView.showUnbooked(card);
		}
	}

	@Override
	public void onFailure()
	{
		card.bookButton.reset();
	}
}
