/*
 * Opens a booked channel's content page from an editor-special card and reports a CLICK_CHANNEL
 * action. The action names the home navigation page, the interest_navigation card, the channel's
 * fromId and the source string as impression id.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.EditorSpecialCardView;

@NBSInstrumented
public class EditorSpecialBookedClickListener implements View.OnClickListener {
    final EditorSpecialCardView cardView;
    final Channel channel;
    final String source;

    public EditorSpecialBookedClickListener(EditorSpecialCardView editorSpecialCardView, Channel channel, String source) {
        this.cardView = editorSpecialCardView;
        this.channel = channel;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The card's context must be an Activity, because the cast is not checked; true is passed
        // as the launch flag.
        BookedChannelContentActivity.launch((Activity) cardView.getContext(), channel, true);

        // The report is sent after the activity launch is requested, with source used as the
        // impression id.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_CHANNEL).setPage(Page.NavibarHomeActivity).setCard(Card.interest_navigation).setChannelFromId(channel.fromId).setImpressionId(source).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}
