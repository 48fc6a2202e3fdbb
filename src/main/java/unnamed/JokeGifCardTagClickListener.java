/*
 * Opens the booked channel list for a tag tapped on a joke gif card. The tag text becomes both the
 * channel name and the launch keyword; a tag-click report is sent from app base activities, and an
 * analytics event is logged.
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
import com.wellatro.news.ui.newslist.cardWidgets.JokeGifCardView;

@NBSInstrumented
public class JokeGifCardTagClickListener implements View.OnClickListener {
    final JokeGifCardView view;

    public JokeGifCardTagClickListener(JokeGifCardView jokeGifCardView) {
        this.view = jokeGifCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Hidden cards ignore tag taps but still close the trace.
        if (this.view.card.getHidden()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Only TextView taps are handled, since the tag is read from the view's text.
        if (view instanceof TextView) {
            String charSequence = ((TextView) view).getText().toString();
            Channel channel = new Channel();
            channel.name = charSequence;
            // Navigation needs an Activity context; in any other context only the analytics event
            // is logged.
            if (this.view.getContext() instanceof Activity) {
                Activity activity = (Activity) this.view.getContext();
                if (activity instanceof HipuBaseAppCompatActivity) {
                    // Source value 90 here, where the joke card's tag listener uses 41.
                    EventReporter.reportTagClick(charSequence, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), 90);
                }
                // Same launch arguments as the joke card's tag listener, with this card's content
                // type.
                BookedChannelContentActivity.launch(activity, channel, charSequence, 4, true, this.view.card.contentType, false, false);
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("logmeta", this.view.card.logMeta);
            if (!TextUtils.isEmpty(this.view.card.impId)) {
                contentValues.put("impid", this.view.card.impId);
            }
            contentValues.put("itemid", this.view.card.id);
            contentValues.put("tag", charSequence);
            AnalyticsHelper.trackEvent(this.view.getContext(), "clickJokeTag");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
