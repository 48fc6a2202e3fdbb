package unnamed;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.wellatro.news.HipuApplication;

public class UmengRegisterHandler implements IUmengRegisterCallback {

    PushAgent agent = null;

    public UmengRegisterHandler() {
        agent = PushAgent.getInstance(HipuApplication.getInstanceApplication().getApplicationContext());
    }

    @Override
    public void onSuccess(String deviceToken) {
        LogHelper.logInfo("UmengRegistCallback", "UmengRegistCallback(onSuccess) - umeng device id : " + deviceToken);
        HipuApplication.getInstance().mbUmengPushRegistered = true;

        // The alias uses the stored push token, not the deviceToken argument.
        String token = DeviceIdentity.getPushToken("umeng");
        agent.addAlias(token, "wzry", new AliasCallback(this));
    }

    @Override
    public void onFailure(String code, String message) {
        LogHelper.logVerbose("UmengRegistCallback", "UmengRegistCallback(onFailure) - umeng device id :" + code);
    }

    /**
     * Binds the token and marks the refresh whether or not the alias succeeded.
     */
    final void onAliasResult(Boolean success) {
        new BindPushTokenRequest(null).dispatch();
        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.BIND_UMENG_PUSH_TOKEN);
    }

}
