/*
 * When ads are not shown, sends an open-app log request, answered through the application's
 * listener, and refreshes the app state counts; otherwise it does nothing.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class LoginCheckRunnable implements Runnable {

  final HipuApplication application;

  public LoginCheckRunnable(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
      if (!CommonBusinessModule.getInstance().shouldShowAds()) {
          new OpenAppLogRequest(application.mListener).execute();

          AppState.getInstance().refreshCount(true);
      }
  }
}
