/*
 * On the About screen, opens a fixed credit page in the in-app web view activity when the bound
 * view is tapped.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.settings.AboutActivity;

@NBSInstrumented
public class CreditLinkClickListener implements View.OnClickListener {
    final AboutActivity activity;

    public CreditLinkClickListener(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The About activity is the launching context. The "bottom" and empty-string arguments go
        // to the web view launcher unchanged.
        HipuWebViewActivity.launchActivity(this.activity, "https://credit.cecdc.com/CX20170807035830360730.html", "bottom", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
