package unnamed;

import com.wellatro.news.ui.content.WmPublishWebActivity;

public class CancelUploadRunnable
  implements Runnable
{
  final WmPublishWebActivity activity;

  public CancelUploadRunnable(WmPublishWebActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    // Calls the page hook only if window.wellatro exists; the trailing void(0) keeps the WebView
    // from replacing the page with the script's result.
    this.activity.webContainer.getWebView().loadUrl("javascript:window.wellatro && window.wellatro.HB_onCancelUploadImage();void(0);");
  }
}
