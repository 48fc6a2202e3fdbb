/*
 * Opens the recommended app's link with a generic VIEW intent when its row is clicked, then
 * records a click event through the analytics helper. The whole handler sits between the
 * monitoring agent's click enter and exit calls. The intent is started through the activity held
 * by the adapter.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.AppRecommendationActivity;

@NBSInstrumented
public class AppLinkClickListener implements View.OnClickListener {
    final AppRecommendationActivity.AppAdapter owner;
    final RecommendedApp app;

    public AppLinkClickListener(final AppRecommendationActivity.AppAdapter view, final RecommendedApp theApp) {
        this.owner = view;
        this.app = theApp;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A generic VIEW action lets the system choose whichever installed handler accepts the
        // link's URI.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.app.link));
        this.owner.outer.startActivity(intent);
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", this.app.name);
        AnalyticsHelper.trackEventWithSource(v.getContext(), "clickAppRecommendation", "appRecommend");
        NBSEventTraceEngine.onClickEventExit();
    }
}
