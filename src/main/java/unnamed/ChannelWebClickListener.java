/*
 * Opens a channel's newsletter landing page in the web view activity when a view is clicked, using
 * the adapter's context to launch it.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.HipuWebViewActivity;

@NBSInstrumented
class ChannelWebClickListener implements View.OnClickListener {
    final OptionalStockAdapter host;
    final IndexQuote channel;
    ChannelWebClickListener(OptionalStockAdapter host,IndexQuote channel) {
        this.host=host;
        this.channel=channel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The launch passes the source tag "bottom" and empty strings for the three remaining
        // arguments.
        HipuWebViewActivity.launchActivity(host.context, channel.newsletterLandingPage, "bottom", "", "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
