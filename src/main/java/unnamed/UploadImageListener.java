/*
 * Reports image upload steps to the publishing web page by building javascript: URLs that call
 * page hooks only if the page object exists. Each script is handed to the UI thread in a small
 * Runnable, because WebView must be used there. onFinished and onSuccess also clear the activity's
 * upload task.
 */
package unnamed;

import android.webkit.WebView;

import com.wellatro.news.ui.content.WmPublishWebActivity;

public class UploadImageListener
  implements MultipartUploadTask.UploadListener
{
  final WmPublishWebActivity activity;
  final WebView webView;

  public UploadImageListener(WmPublishWebActivity wmPublishWebActivity, WebView webView)
  {
    this.activity = wmPublishWebActivity;
    this.webView = webView;
  }

  @Override
  public String onStart(MultipartUploadTask multipartUploadTask, String paramString)
  {
    // The current time in milliseconds, returned to the upload task and sent to the page as the
    // upload id.
    String uploadId = String.valueOf(System.currentTimeMillis());
    StringBuilder localStringBuilder = new StringBuilder("javascript:window.wellatro && window.wellatro.HB_onStartUploadImage(")
        .append("\"").append(uploadId).append("\"").append(");void(0);");
    this.activity.runOnUiThread(new StartUploadScriptTask(this, localStringBuilder));
    return uploadId;
  }

  @Override
  public void onProgress(String paramString, int paramInt)
  {
  }

  @Override
  public void onFinished(MultipartUploadTask multipartUploadTask, String paramString1, int paramInt, String paramString2)
  {
    // The second argument is an empty string, so a finish without success calls the same hook: a
    // value abc gives HB_onFinishUploadImage("abc","").
    StringBuilder localStringBuilder = new StringBuilder("javascript:window.wellatro && window.wellatro.HB_onFinishUploadImage(")
        .append("\"").append(escapeJs(paramString1)).append("\",\"\"").append(");void(0);");
    this.activity.runOnUiThread(new FailUploadScriptTask(this, localStringBuilder));
    // Cleared after the script is posted, not after it runs.
    WmPublishWebActivity.setUploadTask(this.activity, null);
  }

  @Override
  public void onSuccess(MultipartUploadTask multipartUploadTask, String paramString1, String paramString2)
  {
    // Both values are escaped and quoted, so a"b and u give HB_onFinishUploadImage("a\"b","u").
    StringBuilder localStringBuilder = new StringBuilder("javascript:window.wellatro && window.wellatro.HB_onFinishUploadImage(")
        .append("\"").append(escapeJs(paramString1)).append("\",\"").append(escapeJs(paramString2)).append("\"").append(");void(0);");
    this.activity.runOnUiThread(new FinishUploadScriptTask(this, localStringBuilder));
    WmPublishWebActivity.setUploadTask(this.activity, null);
  }

  // Escapes a value for use inside a double-quoted JavaScript string
  private static String escapeJs(String paramString)
  {
    // A null stays null, and appending it to the StringBuilder writes the text null between the
    // quotes.
    if (paramString == null)
      return null;
    // Backslashes are doubled first, so the backslashes added for quotes are not doubled again:
    // a"b becomes a\"b.
    return paramString.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
  }
}
