package unnamed;

import com.umeng.message.IUmengCallback;

/**
 * Both outcomes of disabling are ignored.
 */
class DisableCallback implements IUmengCallback {
    final UmengPushManager manager;

    DisableCallback(UmengPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String s, String s2) {
    }
}
