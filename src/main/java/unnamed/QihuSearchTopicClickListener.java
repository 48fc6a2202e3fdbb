/*
 * Handles a tap on a topic link in the external search card. It reports a CLICK_URL action with
 * the link URL and docId on the content list page, then opens the link in the in-app web view.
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
public class QihuSearchTopicClickListener implements View.OnClickListener {
        final QihuSearchCardView cardView;
        /**
         * The link is fixed at construction, so each listener serves one topic; its url is both
         * reported and opened.
         */
        final ExternalSearchData.Link link;
        final String docId;

        public QihuSearchTopicClickListener(QihuSearchCardView cardView, ExternalSearchData.Link link, String docId) {
            this.cardView = cardView;
            this.link = link;
            this.docId = docId;
        }

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls wrap the handler so the tap is traced.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL);
            actionBuilder.setPage(Page.PageContentList)
                    .setCard(Card.externalsearch)
                    .setUrl(link.url)
                    .setImpressionId(docId)
                    .send();

            HipuWebViewActivity.launchActivity(cardView.getContext(), link.url, null, null);

            NBSEventTraceEngine.onClickEventExit();
        }
}
