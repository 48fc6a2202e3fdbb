/*
 * Loads a prebuilt javascript: URL into the listener's WebView; UploadImageListener posts it with
 * runOnUiThread because WebView calls belong on its UI thread.
 */
package unnamed;

class FailUploadScriptTask
  implements Runnable
{
  final UploadImageListener listener;
  final StringBuilder script;

  FailUploadScriptTask(UploadImageListener paramUploadImageListener, StringBuilder paramStringBuilder)
  {
    this.listener = paramUploadImageListener;
    this.script = paramStringBuilder;
  }

  @Override
  public void run()
  {
    this.listener.webView.loadUrl(this.script.toString());
  }
}
