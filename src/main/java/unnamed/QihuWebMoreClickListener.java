/*
 * Handles the "more" link of the web search card. It reports a CLICK_URL action with action id
 * "more" and the card data's URL and impression id, then opens the same URL in the in-app web
 * view.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardView;

@NBSInstrumented
public class QihuWebMoreClickListener implements View.OnClickListener {
        final QihuWebCardView cardView;

        public QihuWebMoreClickListener(QihuWebCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL);
            // Card data is looked up on each use and is not null-checked here, so the card must
            // hold data before it is tapped.
            actionBuilder.setPage(Page.PageContentList)
                    .setCard(Card.externalsearch)
                    .setUrl(QihuWebCardView.getCardData(cardView).url)
                    .setActionId("more")
                    .setImpressionId(QihuWebCardView.getCardData(cardView).impId)
                    .send();
            // The URL opened is the same one that was just reported.
            HipuWebViewActivity.launchActivity(cardView.getContext(), QihuWebCardView.getCardData(cardView).url, null, null);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
