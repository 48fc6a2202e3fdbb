/*
 * Opens the channel list for a tag tapped on a large-image live video card, first reporting the
 * click when the host is that activity type. The tapped TextView's text becomes the channel name,
 * and its view tag, or the text when the tag is keyword, is passed on as the tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveWithLargeImageCardView;

@NBSInstrumented
public class VideoLiveTagClickListener implements View.OnClickListener
{
	final VideoLiveWithLargeImageCardView card;

	public VideoLiveTagClickListener (VideoLiveWithLargeImageCardView videoLiveWithLargeImageCardView)
	{
		card = videoLiveWithLargeImageCardView;
	}

	@Override
	public void onClick(View view)
	{
		// Enter and exit bracket the handler for the instrumentation engine; exit runs on every
		// path that returns normally.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if ((view instanceof TextView))
		{
			Channel channel = new Channel();
			channel.name = (((TextView) view).getText().toString());
			final Context context = card.getContext();
			// The view's tag must be a String or null, or the cast throws.
			String tag = ((String) view.getTag());
			if ("keyword".equals(tag)) tag = ((TextView) view).getText().toString();

			if ((context instanceof Activity))
			{
				Activity activity = ((Activity) card.getContext());
				if ((activity instanceof HipuBaseAppCompatActivity))
				{
					EventReporter.reportChannelClick(tag, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 49);
				}

				BookedChannelContentActivity.launch(activity, channel, tag, 4, true, card.item.ctype, false, false);
			}
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
