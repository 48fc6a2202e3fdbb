/*
 * Handles finished network tasks for the application, dispatching on each task's concrete type. A
 * failed password login clears the cookie, marks that login is needed and shows the login UI. A
 * successful third-party login stores the account and refreshes the feed. Other branches store the
 * open-app log result, settle pending operations and register push topics, and both finishing and
 * cancelling clear mbLogin.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class AppResponseListener implements TaskListener {

  final HipuApplication application;

  public AppResponseListener(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void onTaskFinished(Task task) {
    // Cleared before any type check, so every finished task ends the login-in-progress flag
    // whatever its kind.
    application.mbLogin = false;
    if (task instanceof PasswordLoginRequest) {

      PasswordLoginRequest req = (PasswordLoginRequest) task;
      if (req.getResult().isSuccess()) {
        // Transport success alone is not enough: any response code other than 0 is handled the
        // same as a failed request.
        if (req.getResponse().getCode() == 0) {
          RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.LOGIN);
        } else {
          GlobalDataCache.getInstance().setCookie(null);
          application.mNeedLogin = true;
          application.showLoginUI();
        }
      } else {
        GlobalDataCache.getInstance().setCookie(null);
        application.mNeedLogin = true;
        application.showLoginUI();
      }
    } else if (task instanceof OpenAppLogRequest) {
      OpenAppLogRequest req = (OpenAppLogRequest) task;
      GlobalDataCache.getInstance().lastRefreshTime = req.toJson();
    } else if (task instanceof OtherAccountLogin) {
      OtherAccountLogin req = (OtherAccountLogin) task;
      if (req.getResult().isSuccess()) {
        if (req.getResponse().isSuccess()) {
          Account2 userInfo = req.toJson();
          if (userInfo != null) {
            GlobalDataCache.getInstance().setAccount(userInfo);
            FeedManager.getInstance().refresh();
          }
        } else {
          // The login UI appears only while the network is connected, so an offline rejection
          // shows nothing.
          if (NetworkUtil.isConnected()) application.showLoginUI();
        }
      }
    } else {
      // PendingOpRequest and PushRegistrar are tested separately rather than with else, so a task
      // matching both runs both blocks.
      if (task instanceof PendingOpRequest) {
        application.mbSendingPending = false;
        PendingOpRequest pendingRequest = (PendingOpRequest) task;

        if (pendingRequest.getResult().isSuccess()) {
          ChannelUtil.onPendingSuccess(pendingRequest.toJson().pendingData);
        } else {
          ChannelUtil.onPendingFailure(pendingRequest.toJson().pendingData);
        }
      }

      if (task instanceof PushRegistrar) {
        PushRegistrar req = (PushRegistrar) task;

        if (req.getResult().isSuccess() && req.getResponse().isSuccess()) {
          String[] ids = req.getTopics();

          application.registPushTopics(ids);
        }
      }
    }
  }

  @Override
  public void onCancel() {
    application.mbLogin = false;
  }
}
