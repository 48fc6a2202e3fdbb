/*
 * Runnable wrapper that calls initWoProxy on the application, on whatever thread runs it.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class WoProxyInitRunnable implements Runnable {

  final HipuApplication application;

  public WoProxyInitRunnable(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
    application.initWoProxy();
  }
}
