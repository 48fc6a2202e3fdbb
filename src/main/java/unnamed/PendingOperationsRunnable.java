/*
 * Runnable wrapper that runs the application's pending operations on whatever thread executes it.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public class PendingOperationsRunnable implements Runnable {

  final HipuApplication application;

  public PendingOperationsRunnable(HipuApplication application) {
    this.application = application;
  }

  @Override
  public void run() {
    application.executePendingOperations();
  }
}
