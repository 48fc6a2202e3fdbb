/*
 * Turns Weibo API replies into share result codes for the helper's callback: 0 for success, -1 for
 * other failures and -2 when the token is no longer valid. In the -2 case the stored token in slot
 * 0 is also removed. onComplete reads error_code from the response body, while onWeiboException
 * reads it from the exception message.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONObject;

@NBSInstrumented
class WeiboRequestListener implements RequestListener {

    final WeiboShareHelper helper;

    WeiboRequestListener(WeiboShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(String response) {
        // Starts at 0, so a body with no error_code, or one that fails to parse, reports success.
        int errorCode = 0;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            int code = json.optInt("error_code", 0);
            if (code != 0) {
                // these codes mean the weibo token is no longer valid
                if (code == 21315 || code == 21332
                        || code == 21327) {
                    // Only these three codes map to -2. Any other nonzero code is logged with the
                    // full response and maps to -1.
                    errorCode = -2;
                    Account2 account = GlobalDataCache.getInstance().getAccount();
                    if (account != null) {
                        // The token is removed from the account object here but not saved by this
                        // listener.
                        account.removeToken(0);
                    }
                } else {
                    LogHelper.logInfo("***", "post weibo response:" + response);
                    errorCode = -1;
                }
            }
        } catch (Exception e) {
        }
        // The callback is called once per reply, even when parsing failed.
        if (helper.callback != null) {
            helper.callback.onShareResult(errorCode);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        e.printStackTrace();
        // Defaults to -1. Only a message that parses as JSON and carries one of the three token
        // codes changes it to -2.
        int errorCode = -1;
        String message = e.getMessage();
        if (message != null) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(message);
                if (json != null) {
                    // Without a default, a missing code reads as 0 and keeps -1.
                    int code = json.optInt("error_code");
                    if (code == 21315 || code == 21332
                            || code == 21327) {
                        errorCode = -2;
                        Account2 account = GlobalDataCache.getInstance().getAccount();
                        if (account != null) {
                            account.removeToken(0);
                        }
                    }
                }
            } catch (Exception ee) {
            }
        }
        if (helper.callback != null) {
            helper.callback.onShareResult(errorCode);
        }
    }
}
