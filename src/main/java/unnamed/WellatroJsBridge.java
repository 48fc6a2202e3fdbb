/*
 * Exposed to pages as "wellatro" by WebContentController. Pages can send share data, which
 * ShareContentTask completes on the UI thread and an internal WebJsBridge, with security off,
 * shares. Pages can also start an image download into the cache, whose response only logs when the
 * file exists, and read the current article as JSON.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class WellatroJsBridge extends SecureJsBridge implements Response.Listener {
	private static final String TAG = WellatroJsBridge.class.getSimpleName();

    /**
     * Path of the most recent _onDownloadImage request; onImageDownloaded checks whichever path
     * was set last.
     */
    private String imagePath;
    private WebJsBridge shareHelper;

    @Override
    public void onResponse(Object response) {
        onImageDownloaded((Void) response);
    }

    public WellatroJsBridge(WebContentController webContentController) {
        super();
        this.shareHelper = new WebJsBridge(webContentController);
        this.shareHelper.setSecurityEnabled(false);
        this.webHost = webContentController;
    }

    @JavascriptInterface
    public void _onData(String title, String fromStr, String linkStr, String imageUrl) {
        // JavaScript interface calls arrive off the UI thread, so the WebView reads in
        // ShareContentTask are posted to the UI thread.
        this.webHost.activity.runOnUiThread(new ShareContentTask(this, title, fromStr, linkStr, imageUrl));
    }

    @JavascriptInterface
    public void _onDownloadImage(String imageUrl) {
        // An empty URL is ignored and imagePath keeps its old value.
        if (!TextUtils.isEmpty(imageUrl)) {
            imagePath = FileUtil.getImageCachePath(imageUrl, 0);
            // The request is built with this bridge as its listener, so its response arrives in
            // onResponse.
            new FileDownloadRequest(imageUrl, this, null, imagePath);
        }
    }

    @JavascriptInterface
    public void share(String titleStr, String fromStr, String linkStr, String imageUrl) {
        this.shareHelper.shareWithContentWithUrl(titleStr, fromStr, linkStr, imageUrl);
    }

    @JavascriptInterface
    public String getAdInfo() {
        if (webHost != null && webHost.article != null) {
            try {
                JSONObject object = webHost.article.toJson();
                return object instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(object) : object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Pages get "{}" when there is no host or article, or when toJson throws.
        return "{}";
    }

    public void onImageDownloaded(Void response) {
        if (new File(this.imagePath).exists()) {
            LogHelper.logError(TAG, "File: " + this.imagePath + " download success.");
        }
    }

    /**
     * WebContentController.resetState calls this; the bridge keeps no per-page state to reset.
     */
    @Override
    public void onInit() {

    }

}
