/*
 * Reacts to expand actions on a joke card's text, updating the card state and sending reports
 * built from the card's bound data.
 */
package unnamed;

import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.newslist.cardWidgets.AbstractJokeCardView;

public class JokeCardExpandListener implements ExpandableTextView.ExpandActionListener {
    final AbstractJokeCardView card;

    public JokeCardExpandListener(AbstractJokeCardView instance) {
        card = instance;
    }

    @Override
    public void onExpandClick() {
        card.applyJokeState(false);
        // Reporting needs the bound card data, so an unbound view only has its state applied. The
        // log request gets its parameters before dispatch is called.
        if (card.card != null) {
            RealtimeLogRequest r = new RealtimeLogRequest(null) ;
            EventReporter.reportCardExpand(3058, null, card.card);
            r.setLogParams(card.card.docId, card.card.docType, card.card.impressionId, card.card.pageId);
            r.dispatch();
        }
    }

    @Override
    public void onExpandStateChanged(boolean refreshControl) {
        // Action 3183 is sent when the flag is true and 3184 when it is false.
        int actionId = refreshControl ? 3183 : 3184;
        Channel channel = ChannelManager.getInstance().getChannelFromCache(card.card.channelFromId);
        // A channel missing from the cache is reported with an empty channel id rather than
        // skipped.
        String channelId = channel != null ? channel.channelId : "";
        new ActionReporter.ActionBuilder(actionId)
                .setPage(Page.NavibarHomeActivity)
                .setCard(Card.joke)
                .setDocId(card.card.docId)
                .setChannelFromId(card.card.channelFromId)
                .setChannelId(channelId)
                .setImpressionId(card.card.impressionId)
                .send();
    }
}
