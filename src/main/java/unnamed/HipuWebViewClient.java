/*
 * Custom WebView client that caches article images, routes link taps and relays page events.
 * extractImageKey reduces image-host URLs to a key. onLoadResource downloads each such image to
 * the path FileUtil.getImagePath gives for that key, and shouldInterceptRequest later serves that
 * same file instead of the network, so both calls must use the same key and arguments.
 * shouldOverrideUrlLoading keeps http(s) links in this WebView, opens them in a new
 * HipuWebViewActivity, or hands custom-scheme links to outside apps with an action report. Page
 * finishes and load errors go to the PageLoadListener given at construction.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class HipuWebViewClient extends NBSWebViewClient {
    /**
     * Substring that keeps an http(s) link in this WebView; when non-empty, links lacking it open
     * in a new activity instead.
     */
    String urlFilter;
    PageLoadListener pageListener = null;
    /**
     * Weak so this client does not keep the activity alive; it stays null until setActivity gets a
     * non-null activity, and while it is null no new activity is launched.
     */
    WeakReference<Activity> activityRef;
    String sourceTitle = null;
    String sourceUrl = null;
    boolean handled = false;
    Handler mainHandler;
    private boolean loadingEnabled = false;
    /**
     * Set only through setOpenExternal, as its inverse; the zhihu-scheme branch makes it true when
     * the outside app opened and false when it did not.
     */
    private boolean stayInWebView = false;

    public HipuWebViewClient(PageLoadListener listener) {
        pageListener = listener;
        mainHandler = new Handler();
    }

    public void setUrlFilter(String urlFilter) {
        this.urlFilter = urlFilter;
    }

    /**
     * The source URL is sent as the document id in the outside-app action reports.
     */
    public void setSource(String url, String title) {
        this.sourceUrl = url;
        this.sourceTitle = title;
        handled = false;
    }

    public void setLoadingEnabled(boolean enable) {
        loadingEnabled = enable;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // Only image-host URLs yield a key; all other resources load without any download.
        final String key = extractImageKey(url);

        if (!TextUtils.isEmpty(key)) {
            // Use the key as the temp file name.
            final String tmpPath = FileUtil.getCacheRoot() + "/tmp/";
            File file = new File(tmpPath);
            // The tmp directory is created on demand so the temp path handed to the download task
            // exists.
            if (!file.exists()) {
                file.mkdirs();
            }
            String tempFilePath = file.getAbsolutePath() + File.separator + key;
            final String savePath = FileUtil.getImagePath(key, 6);
            // No download starts without a save path; shouldInterceptRequest reads this same path,
            // so a finished download is served on later loads.
            if (savePath != null) {
                new HttpFileDownloadTask.Builder().setUrl(url).setTempPath(tempFilePath)
                        .setSavePath(savePath).build2().start();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true tells the WebView not to load the URL itself; it stays true for an empty URL and
        // for schemes no branch handles, so such taps do nothing.
        boolean result = true;
        if (!TextUtils.isEmpty(url)) {
            if (LogHelper.getLevel() == Log.VERBOSE) {
                LogHelper.logVerbose("HipuWebViewClient", "Checking url:" + url);
            }
            // Scheme checks use the lowercased URL, and the custom-scheme branches also open the
            // lowercased string.
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                // zhihu.com pages are loaded by the WebView itself.
                try {
                    URL tmpUrl = new URL(url);
                    if (tmpUrl.getHost().endsWith("zhihu.com")) {
                        return false;
                    }
                } catch (MalformedURLException e) {
                    // A malformed URL is only logged and falls through to the filter check below.
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(urlFilter) && !url.contains(urlFilter) && activityRef != null) {
                    HipuWebViewActivity.launchActivity(activityRef.get(), url, "", "");
                } else {
                    result = false;
                }
            } else if (isZhihuLink(lowerUrl)) {
                String targetUrl = AppLauncher.buildOpenUrl(lowerUrl, "com.wellatro.wzry");
                // The report's action is "OpenApp" when the outside app opened and "DownLoad" when
                // it did not.
                boolean opened = AppLauncher.openUrl(view.getContext(), targetUrl);
                if (opened) {
                    setOpenExternal(false);
                } else {
                    setOpenExternal(true);
                }
                ContentValues values = new ContentValues();
                values.put("from", "zhihu");
                new ActionReporter.ActionBuilder(ActionMethod.OPEN_OTHER_APP).setPage(Page.PageNewsActivity).setDocId(sourceUrl)
                        .putAllContext(values).setActionMethod(opened ? "OpenApp" : "DownLoad").send();
                HipuApplication.getInstance().setLastTimeBeforeToZhihu(
                        System.currentTimeMillis());
            } else if (isDianpingLink(lowerUrl)) {
                // 大众点评
                AppLauncher.openUrl(view.getContext(), lowerUrl);

                // Unlike the zhihu branch, the result of openUrl is ignored here and stayInWebView
                // keeps its earlier value.
                ContentValues values = new ContentValues();
                values.put("app_name", "dazhongdianping");
                new ActionReporter.ActionBuilder(ActionMethod.OPEN_OTHER_APP).setPage(Page.PageNewsActivity).setDocId(sourceUrl)
                        .putAllContext(values).send();
            }
        }

        return result;
    }

    private boolean isZhihuLink(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            // The scheme is compared exactly, but callers pass the lowercased URL, so any letter
            // case of the scheme matches.
            result = TextUtils.equals("zhihu", Uri.parse(url).getScheme());
        }
        return result;
    }

    private boolean isDianpingLink(String url) {
        boolean result = false;
        if (!TextUtils.isEmpty(url)) {
            result = TextUtils.equals("dianping", Uri.parse(url).getScheme());
        }
        return result;
    }

    public void setActivity(Activity activity) {
        // A null activity leaves any earlier reference in place.
        if (activity != null) {
            activityRef = new WeakReference<Activity>(activity);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The listener is told only about real pages; a null URL or about:blank completes without
        // notifying it.
        if (url != null && !url.equals("about:blank")) {
            if (pageListener != null) {
                pageListener.onPageLoaded();
            }
            super.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // When a listener is set, the error goes only to it and the default handling is skipped.
        if (pageListener != null) {
            pageListener.onLoadError(errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public String extractImageKey(String url) {
        String key = null;
        String regexp = "http://i[0-9]\\.images\\.example/image/(\\w+)\\??.*";
        Pattern pattern = Pattern.compile(regexp);
        Matcher m = pattern.matcher(url);

        if (m.find()) {
            key = m.group(1);
        } else {
            // The second form takes the url query parameter instead, so .../image.php?url=pic.jpg
            // gives pic.jpg.
            regexp = "http://i[0-9]\\.images\\.example/image.php\\?.*";
            if (url.matches(regexp)) {
                key = Uri.parse(url).getQueryParameter("url");
                // A parameter containing a slash or backslash, or equal to . or .., is rejected.
                // This keeps the key a single file-name component, since it becomes a file name in
                // the tmp directory.
                if (key != null && !isPlainFileName(key)) {
                    return null;
                }
            } else {
                return null;
            }
        }

        // Thumbnail URLs get a separate key, so abc123 becomes abc123_thumbnail and does not share
        // a cached file with the full image.
        if (url.contains("thumbnail")) {
            key += "_thumbnail";
        }
        return key;
    }

    private static boolean isPlainFileName(String name) {
        return name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && !name.equals(".") && !name.equals("..");
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Stays null so the WebView fetches from the network when there is no key, no path, no
        // cached file or no recognised image type.
        WebResourceResponse response = null;

        final String key = extractImageKey(url);

        if (!TextUtils.isEmpty(key)) {
            String path = FileUtil.getImagePath(key, 6);
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    try {
                        InputStream is = new FileInputStream(file);
                        String type = ImageFileUtil.getImageType(path);
                        if (!TextUtils.isEmpty(type)) {
                            // Serves the cached file with MIME type image/ plus the detected type
                            // and an empty encoding; the WebView reads the stream.
                            response = new WebResourceResponse("image/" + type, "", is);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return response;
    }

    /**
     * true means the link went to an outside app, which makes stayInWebView false.
     */
    public void setOpenExternal(boolean openExternal) {
        stayInWebView = !openExternal;
    }

    public boolean isStayInWebView() {
        return stayInWebView;
    }

    /**
     * Implemented by the hosting screen: onPageLoaded fires for finished pages other than
     * about:blank, and onLoadError replaces the default error handling.
     */
    public interface PageLoadListener {
        public void onPageLoaded();

        public void onLoadError(int errorCode, String description, String failingUrl);
    }
}
