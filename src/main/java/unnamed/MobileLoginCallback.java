/*
 * The TaskListener for the request started by MobileLoginTask. It checks the task result code
 * first, then the server response code. Only when both are 0 and an account was parsed does it set
 * the signed password as the account's credits, save the account, make it the global account,
 * reset feeds and the guest identity, and post success. Every outcome is delivered through the
 * MainThreadCallback, so the caller's callback runs on the main thread.
 */
package unnamed;

/**
 * 帐号变化情况
 */
class MobileLoginCallback implements TaskListener {
    final MobileLoginTask parent;
    final String challengedRicoCredits;
    final UserApi.MainThreadCallback mMainThreadCallback;

    MobileLoginCallback(MobileLoginTask parent, String ricoCredits, UserApi.MainThreadCallback mainThreadCallback) {
        this.parent = parent;
        this.challengedRicoCredits = ricoCredits;
        mMainThreadCallback = mainThreadCallback;
    }

    @Override
    public void onTaskFinished(Task task) {
        int retCode = task.getResult().getCode();
        if (retCode == 0) {
            MobileRegisterRequest request = (MobileRegisterRequest) task;
            int code = request.getResponse().getCode();
            String message = request.getResponse().getMessage();
            if (code == 0) {
                Account2 user = request.getAccount();
                if (user != null) {
                    user.credits = challengedRicoCredits;
                    user.saveAccount();
                    GlobalDataCache.getInstance().setAccount(user);
                    FeedManager.getInstance().reset();
                    DeviceIdentity.resetGuestIfChanged(user.userId);

                    mMainThreadCallback.dispatchResult(code, message);
                } else {
                    // A successful reply with no parsed account is reported as code -1 with a
                    // fixed message.
                    mMainThreadCallback.dispatchError(-1, "登录失败,请稍候重试");
                }
            } else {
                mMainThreadCallback.dispatchError(code, message);
            }

        } else {
            // A failed task reports its result code with a null message.
            mMainThreadCallback.dispatchError(retCode, null);
        }
    }

    @Override
    public void onCancel() {

    }
}
