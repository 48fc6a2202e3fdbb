/*
 * Tells the page a mobile bind finished by calling HB_onLoginSuccess with the callback id; a
 * failed bind sends nothing.
 */
package unnamed;

import com.wellatro.news.ui.settings.MobileBindActivity;

class MobileBindCallback implements MobileBindActivity.BindListener {
    final WebJsBridge bridge;

    MobileBindCallback(WebJsBridge webJsBridge, int number, boolean bind) {
        this.bridge = webJsBridge;
        this.callbackId = number;
        this.isBindAction = bind;
    }

    public final int callbackId;

    public final boolean isBindAction;

    @Override
    public void onBindFailed() {
    }

    @Override
    public void onBindSuccess() {
        // The second argument is 3 when isBindAction is set and 2 otherwise, beside the 1 that
        // LoginSuccessCallback sends.
        this.bridge.mHost.webView.loadUrl(new JsCallBuilder().method("HB_onLoginSuccess").addArg(Integer.valueOf(this.callbackId), Integer.TYPE).addArg(Integer.valueOf(this.isBindAction ? 3 : 2), Integer.TYPE).build());
    }
}
