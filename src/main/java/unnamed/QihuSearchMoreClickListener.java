/*
 * Handles the "more" entry of the external search card. It reports a CLICK_URL action with action
 * id "more" and the item's URL, then opens that URL in the in-app web view.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.QihuSearchCardView;

@NBSInstrumented
public class QihuSearchMoreClickListener implements View.OnClickListener {
        final QihuSearchCardView cardView;
        /**
         * Holds the whole search data item rather than a single link; only its url is read here.
         */
        final ExternalSearchData item;

        public QihuSearchMoreClickListener(QihuSearchCardView cardView, ExternalSearchData item) {
            this.cardView = cardView;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The impression id comes from the card's item data at tap time. When that data is
            // null, an empty string is reported instead, so the report never carries null for this
            // field.
            String impId = QihuSearchCardView.getItemData(cardView) != null ? QihuSearchCardView.getItemData(cardView).impId : "";
            ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL);
            actionBuilder.setPage(Page.PageContentList)
                    .setCard(Card.externalsearch)
                    .setUrl(item.url)
                    .setActionId("more")
                    .setImpressionId(impId)
                    .send();

            HipuWebViewActivity.launchActivity(cardView.getContext(), item.url, null, null);

            NBSEventTraceEngine.onClickEventExit();
        }
    }
