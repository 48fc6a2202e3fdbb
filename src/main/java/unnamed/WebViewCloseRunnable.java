/*
 * Runnable that passes the activity to YdWebViewActivity.handleDelayedTask, for work scheduled to
 * run later.
 */
package unnamed;

import com.wellatro.news.ui.content.YdWebViewActivity;

public class WebViewCloseRunnable
  implements Runnable
{
  final YdWebViewActivity activity;

  public WebViewCloseRunnable(YdWebViewActivity ydWebViewActivity)
  {
    this.activity = ydWebViewActivity;
  }

  @Override
  public void run()
  {
    YdWebViewActivity.handleDelayedTask(this.activity);
  }
}
