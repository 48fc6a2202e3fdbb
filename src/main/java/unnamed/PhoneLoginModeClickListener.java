/*
 * Switches NormalLoginActivity to mobile fast login when its login-mode option is clicked. The
 * click is bracketed by NBSEventTraceEngine enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.guide.NormalLoginActivity;

@NBSInstrumented
public class PhoneLoginModeClickListener implements View.OnClickListener {
    final NormalLoginActivity activity;

    public PhoneLoginModeClickListener(NormalLoginActivity a){
        activity=a;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks while mobile mode is already active do nothing. The type is set first so that the
        // captcha update and the view refresh both read the new type.
        if (!LoginUtils.KEY_MOBILE_FAST_LOGIN_TYPE.equalsIgnoreCase(NormalLoginActivity.getLoginType(activity))) {
            NormalLoginActivity.setLoginType(activity, LoginUtils.KEY_MOBILE_FAST_LOGIN_TYPE);
            NormalLoginActivity.getLoginPresenter(activity).showImageCaptcha(NormalLoginActivity.getLoginType(activity));
            NormalLoginActivity.refreshLoginTypeViews(activity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
