/*
 * Handles a tap on a tag shown on a picture joke card. The tag's text becomes the name of a new
 * Channel, a tag-click event is reported, and that channel opens in BookedChannelContentActivity.
 * A tap on a hidden card or on a view that is not a TextView does nothing between trace entry and
 * exit. The source name "joke" is rewritten to "tagged_joke" on the card object itself, so the
 * rewrite stays on the card for later taps.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.JokePictureCardView;

@NBSInstrumented
public class JokePictureTagListener implements View.OnClickListener {
	final JokePictureCardView card;

	public JokePictureTagListener(JokePictureCardView jokePictureCardView) {
		this.card = jokePictureCardView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (card.card.getHidden()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			String channelName = tv.getText().toString();
            // The launched channel carries only the tag text as its name.
            Channel channel = new Channel();
            channel.name = channelName;
            // A non-Activity context skips the report and launch, while the analytics event below
            // still fires.
            if (card.getContext() instanceof Activity) {
                Activity activity = (Activity) card.getContext();
                if (activity instanceof HipuBaseAppCompatActivity) {
                    EventReporter.reportTagClick(channelName, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 41);
                }
                // sourceName must be non-null here, because equals is called on it.
                if (card.card.sourceName.equals("joke")) {
                    card.card.sourceName = "tagged_joke";
                }

                BookedChannelContentActivity.launch(activity, channel, channelName, 4, true, card.card.sourceName, false, false);
            }
            // impid is included only for a non-empty impression id, while logmeta, itemid and tag
            // are always put.
            ContentValues values = new ContentValues();
            values.put("logmeta", card.card.logMeta);
            if (!TextUtils.isEmpty(card.card.impressionId)) {
                values.put("impid", card.card.impressionId);
            }

            values.put("itemid", card.card.itemId);
            values.put("tag", channelName);

            AnalyticsHelper.trackEvent(card.getContext(), "clickJokeTag");
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
