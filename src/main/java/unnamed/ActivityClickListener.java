/*
 * Handles taps on the activity strip of an ActivityHolder. It calls the holder's reportClick, and
 * if the ad has a usable link it opens the "/m/adwebview" route for the ad card and sends three
 * AdActionHelper reports that share one timestamp id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityClickListener implements View.OnClickListener {
    final ActivityHolder holder;

    ActivityClickListener(ActivityHolder activityHolder) {
        this.holder = activityHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.holder.reportClick();
        // The timestamp is taken once, so the route's cid param and the third report carry the
        // same value.
        long cid = System.currentTimeMillis();
        // A non-empty clickUrl wins over getTargetUrl. The chosen url only decides whether
        // anything opens and feeds the last report; the page url handed to the route is always
        // built from getTargetUrl.
        String url = !TextUtils.isEmpty(this.holder.item.clickUrl) ? this.holder.item.clickUrl : this.holder.item.getTargetUrl();
        // The literal string "null", in any letter case, counts as no link, so nothing opens and
        // nothing is reported.
        if (!(TextUtils.isEmpty(url) || "null".equalsIgnoreCase(url))) {
            RouteNavigator.getInstance()
                    .route("/m/adwebview")
                    .withParam("ad_card", this.holder.item)
                    .withParam("url", AdReportHelper.buildUrl(this.holder.item.getTargetUrl(), String.valueOf(this.holder.item.getId()), true))
                    .withParam("cid", cid)
                    .open();
            AdActionHelper.report(this.holder.item, null, null, null);
            AdActionHelper.report(this.holder.item, true, null);
            AdActionHelper.report(this.holder.item, cid, url);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
