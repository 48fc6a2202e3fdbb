/*
 * Click handler that branches on BindSocialActivity.a. When true, a guest Weibo login gets a toast
 * and goes no further, and others go on to b. When false, c is called.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.settings.BindSocialActivity;

@NBSInstrumented
public class UnbindWeiboClickListener implements View.OnClickListener {
    final BindSocialActivity activity;

    public UnbindWeiboClickListener(final BindSocialActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (BindSocialActivity.a(this.activity)) {
            if (WeiboLogin.isGuest()) {
                ToastUtil.show(R.string.cannot_unBind_weibo, false);
                // The early return skips the final exit call, so exit is made here to keep it
                // paired with the enter call.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            BindSocialActivity.b(this.activity);
        } else {
            BindSocialActivity.c(this.activity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
