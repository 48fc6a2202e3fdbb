/*
 * Click handler on the web view screen. It first sends a CLICK_WIDGET action report with unknown
 * page and card and a position parameter from LoginPosition.WEBVIEW_WEMEDIA. It then starts a
 * login through a new WeMediaApplyHelper for that same position. NetworkBench trace calls bracket
 * the handler.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;

@NBSInstrumented
public class WebViewWeMediaClickListener implements View.OnClickListener {
    final HipuWebViewActivity activity;

    public WebViewWeMediaClickListener(HipuWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.pageUnknown)
                .addParam("position", LoginPosition.WEBVIEW_WEMEDIA.getPosition())
                .setCard(Card.cardUnknown)
                .send();
        (new WeMediaApplyHelper(activity)).launchLogin(LoginPosition.WEBVIEW_WEMEDIA);
        NBSEventTraceEngine.onClickEventExit();
    }
}
