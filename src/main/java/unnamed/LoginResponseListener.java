/*
 * Receives every request task sent by an AbstractLoginTask and decides whether to retry it or hand
 * the outcome to that task's hooks. A task whose result failed is reset and re-executed while its
 * type's retry counter is positive; once the counter is spent, a network-type error shows a toast
 * and the login is reported as failed. Completed tasks are split by type and by whether the server
 * response succeeded, and each case calls a different hook on the owning task.
 */
package unnamed;

class LoginResponseListener implements TaskListener {
  final AbstractLoginTask presenter;

  LoginResponseListener(AbstractLoginTask presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onTaskFinished(Task task) {
    PasswordLoginRequest passwordRequest;
    if(!task.getResult().isSuccess()) {
      // Failed requests are retried until the per-type retry budget runs out.
      if(task instanceof OtherAccountLogin && this.presenter.xiaomiRetries > 0) {
        --this.presenter.xiaomiRetries;
        OtherAccountLogin xiaomiRequest = (OtherAccountLogin)task;
        xiaomiRequest.reset();
        xiaomiRequest.execute();
        LogHelper.logVerbose(AbstractLoginTask.TAG, "going to retry login with xiaomi token");
      } else if(task instanceof PasswordLoginRequest && this.presenter.passwordRetries > 0) {
        --this.presenter.passwordRetries;
        passwordRequest = (PasswordLoginRequest)task;
        passwordRequest.reset();
        passwordRequest.execute();
      } else if(task instanceof RegisterRequest && this.presenter.smsRetries > 0) {
        --this.presenter.smsRetries;
        RegisterRequest registerRequest = (RegisterRequest)task;
        registerRequest.reset();
        registerRequest.execute();
      } else {
        // Only error type 3 shows the network-error toast; every failure with no retries left, and
        // any failed task of another type, reports -1 through notifyFailure.
        if(task.getResult().getErrorType() == 3) {
          ToastUtil.showNetworkError();
        }

        this.presenter.notifyFailure();
      }
    } else if(task instanceof OtherAccountLogin) {
      // A completed request uses up one retry as well.
      --this.presenter.xiaomiRetries;
      OtherAccountLogin xiaomiRequest = (OtherAccountLogin)task;
      if(xiaomiRequest.getResponse().isSuccess()) {
        this.presenter.loginFlag = xiaomiRequest.isFreshUser();
        LogHelper.logVerbose(AbstractLoginTask.TAG, "Login with xiaomi token success.");
        // Account caches are reset and the login refresh marked before the subclass hook runs.
        AccountBucketManager.getInstance().reset();
        RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.LOGIN);
        this.presenter.onXiaomiLoginSuccess(xiaomiRequest);
      } else {
        this.presenter.onError2(xiaomiRequest.getResponse().getErrorCode());
      }
    } else if(task instanceof RegisterRequest) {
      RegisterRequest registerRequest = (RegisterRequest)task;
      this.presenter.handleAccountResponse(registerRequest);
    } else if(task instanceof PasswordLoginRequest) {
      passwordRequest = (PasswordLoginRequest)task;
      if(passwordRequest.getResponse().isSuccess()) {
        this.presenter.onPasswordLoginSuccess(passwordRequest);
      } else if(passwordRequest.getResponse().getErrorCode() == 245) {
        this.presenter.onSpecialError(passwordRequest);
      } else {
        this.presenter.finishWithCode(passwordRequest.getResponse().getErrorCode());
      }
    }

  }

  @Override
  public void onCancel() {
  }
}
