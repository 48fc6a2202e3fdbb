/*
 * A Runnable that UserApi.loginByMobile posts to a daemon thread. It signs the password with the
 * lower-cased mobile number and sends a MobileRegisterRequest carrying the mobile number, device
 * id, location, code, signed password, app id, vcode and distribution channel. A
 * MobileLoginCallback handles the reply and reports back on the main thread.
 */
package unnamed;

/**
 * 将任务post 到线程池的后台，登录后的帐号变化的回调获取
 */
final class MobileLoginTask implements Runnable {
    final String mobile;
    final String credits;
    final UserApi.StringCallback callback;
    final String code;
    final String user_confirm;

    MobileLoginTask(String mobile, String credits, UserApi.StringCallback callback, String code, String user_confirm) {
        this.mobile = mobile;
        this.credits = credits;
        this.callback = callback;
        this.code = code;
        this.user_confirm = user_confirm;
    }

    @Override
    public void run() {
        // The signed value is sent as the password parameter and also handed to the callback,
        // which saves it as the new account's credits.
        String hashedPwd = LoginRequest.signPassword(mobile.toLowerCase(),
                credits);
        UserApi.MainThreadCallback tl = new UserApi.MainThreadCallback<String>(callback);
        MobileLoginCallback mobileTaskListener = new MobileLoginCallback(this,
                hashedPwd, tl);
        MobileRegisterRequest request = new MobileRegisterRequest(mobileTaskListener);
        request.addParam("mobile", mobile);
        request.addParam("deviceid", UserApi.deviceId);
        // Location is sent as one "longitude,latitude" string, for example "116.4,39.9".
        request.addParam("lbs", LocationInfo.getLongitude()
                + "," + LocationInfo.getLatitude());
        request.addParam("code", code);
        request.addParam("password", hashedPwd);
        request.addParam("appid", UserApi.appId);
        request.addParam(LoginUtils.KEY_VCODE, user_confirm);
        request.addParam("distribution", AppVersionInfo.getChannelName());
        request.execute();
    }
}
