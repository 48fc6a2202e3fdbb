/*
 * Loads the start-upload script into the listener's WebView; it is posted with runOnUiThread
 * because WebView calls belong on its UI thread.
 */
package unnamed;

class StartUploadScriptTask
  implements Runnable
{
  final UploadImageListener listener;
  final StringBuilder script;

  StartUploadScriptTask(UploadImageListener uploadImageListener, StringBuilder stringBuilder)
  {
    this.listener = uploadImageListener;
    this.script = stringBuilder;
  }

  @Override
  public void run()
  {
    this.listener.webView.loadUrl(this.script.toString());
  }
}
