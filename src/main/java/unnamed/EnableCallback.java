package unnamed;

import android.text.TextUtils;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

class EnableCallback implements IUmengCallback {
    final UmengPushManager manager;
    final PushAgent agent;

    EnableCallback(UmengPushManager manager, PushAgent agent) {
        this.manager = manager;
        this.agent = agent;
    }

    @Override
    public void onSuccess() {
        // Reuses the register flow with the current registration id; an empty id skips it.
        String deviceToken = agent.getRegistrationId();
        if (!TextUtils.isEmpty(deviceToken)) {
            new UmengRegisterHandler().onSuccess(deviceToken);
        }
    }

    @Override
    public void onFailure(String s, String s2) {
    }
}
