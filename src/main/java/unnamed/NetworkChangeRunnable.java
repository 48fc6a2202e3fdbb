/*
 * Runnable wrapper that calls the application's network-change handler on whatever thread runs it.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class NetworkChangeRunnable implements Runnable {

  final HipuApplication application;

  public NetworkChangeRunnable(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
    application.onNetworkChanged();
  }
}
