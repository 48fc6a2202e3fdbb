/*
 * Turns a finished guest login request into a result for the presenter. A successful response with
 * an account resets account buckets, refreshes push login, records a success event, notifies the
 * presenter and may post a user id report. Every other path ends in finishWithCode with a negative
 * code and a failure event.
 */
package unnamed;

import android.text.TextUtils;

class GuestLoginCallback implements TaskListener {

    final GuestLoginPresenter owner;

    GuestLoginCallback(GuestLoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onTaskFinished(Task loginRequest) {
        if (loginRequest instanceof GuestLoginRequest) {
            GuestLoginRequest request = (GuestLoginRequest) loginRequest;
            LogHelper.logInfo("fred", "no guide callback called once");
            // Stays -1 when the request itself failed, when a successful response carries no
            // account, or when the server error code is neither 14 nor 31.
            int errorCode = -1;
            if (request.getResult().isSuccess()) {
                String blockIp =null;
                // blocked_ip is read only when the response has JSON data. Otherwise it stays null
                // and counts as empty below.
                if(request.getResponse().getJsonData() != null){
                    blockIp =  request.getResponse().getJsonData().optString("blocked_ip");
                }
                String errorString = request.getResponse().getErrorString();
                DebugConfig.log(false,"block_ip==" + blockIp);
                DebugConfig.log(false,"api.getAPIResult().isSuccessful()==" + request.getResponse().isSuccessful());
                DebugConfig.log(false,"api.getAPIResult().getErrorCode()==" + request.getResponse().getErrorCode());
                DebugConfig.log(false,"api.getAPIResult().getErrorString()===" + errorString);
                if (request.getResponse().isSuccessful()) {
                    AccountBucketManager.getInstance().reset();
                    LoginPushHelper.getInstance().refresh();
                    if(request.getAccount() != null){
                        if (owner.activity != null) {
                            AnalyticsHelper.trackEventPair(owner.activity, "create_guest_result", "result", "success");
                        }
                        owner.notifyLoginResult(true);
                        // The report is posted to a daemon thread only when reporting is enabled
                        // and the cached account has a user id other than -1. The return that
                        // follows skips the failure path below.
                        if (!"a1.news.example".startsWith("a3") && !"wzry".equals("xiaomi")
                                && ConfigUtils.isReportEnabled() && GlobalDataCache.getInstance().getAccount().userId != -1) {
                            ThreadUtils.postToDaemon(new ReportUserIdTask(this));
                        }
                        return;
                    }

                } else if (request.getResponse().getErrorCode() == 14) {
                    // Error 14 splits three ways: a non-empty blocked IP gives -5, an error string
                    // equal to the constant (ignoring case) gives -7, and anything else gives -6.
                    if (!TextUtils.isEmpty(blockIp)) {
                        errorCode = -5;
                    } else {
                        if ("\u89E3\u5BC6TOK\u5931\u8D25".equalsIgnoreCase(errorString)){
                            errorCode = -7;
                        }else {
                            errorCode = -6;
                        }

                    }
                } else if (request.getResponse().getErrorCode() == 31) {
                    errorCode = -4;
                }
            }

            // Reached on every outcome except a successful response with an account, which returns
            // above.
            owner.finishWithCode(errorCode);
            if (owner.activity != null) {
                AnalyticsHelper.trackEventPair(owner.activity, "create_guest_result", "result", "failed");
            }
        }
    }
}
