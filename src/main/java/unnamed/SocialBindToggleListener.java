/*
 * Click handler that calls BindSocialActivity.d when the stored Weibo token is valid for the
 * activity and e otherwise. The branch sits between the monitoring agent's click enter and exit
 * calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.settings.BindSocialActivity;

@NBSInstrumented
public class SocialBindToggleListener implements View.OnClickListener {

    final BindSocialActivity activity;

    public SocialBindToggleListener(final BindSocialActivity target) {
        activity = target;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (WeiboHelper.isTokenValid(activity))
            BindSocialActivity.d(this.activity);
        else {
            BindSocialActivity.e(this.activity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
