/*
 * Handles a tap on the login card in favorites. A click report is sent first. A guest account is
 * then sent to the light login screen with the fragment's sync subscriber as listener, while a
 * signed-in account only gets a toast telling it to refresh.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.guide.LightLoginActivity;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {
    final FavoriteFragment owner;

    LoginClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The cached account must be non-null here, because isGuest is called on it without a
        // check.
        Account2 account = GlobalDataCache.getInstance().getAccount();
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_LOGINCARD).send();
        if (account.isGuest()) {
            LightLoginActivity.launchActivityWithListener(owner.getActivity(), owner.syncSubscriber, -1, LoginPosition.LOGIN_CARD_FAVOURITE);
        } else {
            ContextToastUtil.show(owner.getContext(), "\u5df2\u7ecf\u767b\u5f55\u6210\u529f\u4e86,\u5237\u65b0\u4e00\u4e0b");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
