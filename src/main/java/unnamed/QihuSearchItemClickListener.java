/*
 * Opens one external search result. It reports a CLICK_URL action for the externalsearch card on
 * the content list page, with the link's URL and the docId as impression id, then launches the
 * in-app web view with that URL.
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
public class QihuSearchItemClickListener implements View.OnClickListener {
        final QihuSearchCardView cardView;
        final ExternalSearchData.Link link;
        /**
         * Set once at construction and reported as the impression id on each tap.
         */
        final String docId;

        public QihuSearchItemClickListener(QihuSearchCardView cardView, ExternalSearchData.Link link, String docId) {
            this.cardView = cardView;
            this.link = link;
            this.docId = docId;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.CLICK_URL);
            actionBuilder.setPage(Page.PageContentList)
                    .setCard(Card.externalsearch)
                    .setUrl(link.url)
                    .setImpressionId(docId)
                    .send();

            // Both trailing arguments are null, so the web view screen receives only the context
            // and the URL.
            HipuWebViewActivity.launchActivity(cardView.getContext(), link.url, null, null);
            NBSEventTraceEngine.onClickEventExit();
        }
}
