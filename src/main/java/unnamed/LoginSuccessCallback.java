/*
 * Continues a web-requested login once the login screen returns a result; cancelling does nothing.
 */
package unnamed;

import android.content.Intent;

class LoginSuccessCallback implements ActivityResultHandler {
    final WebJsBridge bridge;

    LoginSuccessCallback(WebJsBridge webJsBridge, boolean bindRequire,  String channelId, int callbackId) {
        this.bridge = webJsBridge;
        this.bindRequire = bindRequire;
        this.channelId = channelId;
        this.callbackId = callbackId;
    }

    public final boolean bindRequire;

    public final String channelId;

    public final int callbackId;

    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(Intent intent) {
        Account2 account = GlobalDataCache.getInstance().getAccount();
        // If the page required a bound mobile number and the account has none, the bind flow is
        // launched instead of reporting now; otherwise HB_onLoginSuccess gets the callback id and
        // 1, while MobileBindCallback sends 2 or 3.
        if (this.bindRequire && !account.isBindMobile) {
            this.bridge.launchMobileBind(this.channelId, this.callbackId, true);
        } else {
            this.bridge.mHost.webView.loadUrl(new JsCallBuilder().method("HB_onLoginSuccess").addArg(Integer.valueOf(this.callbackId), Integer.TYPE).addArg(Integer.valueOf(1), Integer.TYPE).build());
        }
    }
}
