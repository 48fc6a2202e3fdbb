/*
 * Steers the fragment's WebView. It decides which navigations stay in place and which go to
 * another app, the dialer or a new YdWebViewActivity, and it swaps failed loads for a bundled
 * offline page. onPageStarted stamps fragment.pageId and onPageFinished measures the load time
 * from it. onPageFinished also clears the fragment's load-allowed flag, which then sends later
 * http links in certain host activities to a new activity. timersPaused is shared with
 * DialogDismissListener, so timers paused for an app prompt resume when that prompt closes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.stock.StockThirdPartyInfoActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

@NBSInstrumented
public class FragmentWebViewClient extends NBSWebViewClient {
    final YdWebViewFragment fragment;
    private boolean pageLoaded = false;
    /**
     * Set when showOpenAppDialog pauses the WebView's timers; it is cleared either by
     * DialogDismissListener or by the early-return path in showOpenAppDialog.
     */
    boolean timersPaused = false;
    /**
     * Holds the open-app prompt currently or last shown; it is checked so that a second prompt
     * isn't stacked over one still showing.
     */
    private SimpleDialog dialog = null;

    public FragmentWebViewClient(YdWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d(YdWebViewFragment.getLogTag(), "YdWebViewFragment onReceivedError : code - " + String.valueOf(errorCode) + ", url - " + failingUrl);
        // Unsupported scheme errors keep the current page
        if(errorCode != -10 && errorCode != -3) {
            // Every other error replaces the page with the bundled offline asset.
            this.reloadOfflinePage(view);
        }
    }

    public void reloadOfflinePage(WebView view) {
        if(view != null) {
            // Loading is stopped and the view cleared before the asset loads, so the failed page's
            // partial content doesn't stay on screen; a null view is ignored.
            view.stopLoading();
            view.clearView();
            view.loadUrl("file:///android_asset/offline.html");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(LogHelper.getLevel() == 2) {
            LogHelper.logVerbose(YdWebViewFragment.getLogTag(), "Checking url:" + url);
        }

        boolean isEventHandlded = true;
        if(!TextUtils.isEmpty(url)) {
            String schemeUrl = url.toLowerCase();
            if(!schemeUrl.startsWith("http://") && !schemeUrl.startsWith("https://")) {
                if(!schemeUrl.startsWith("intent://")) {
                    if(this.isWeixinUrl(url)) {
                        isEventHandlded = SchemeUtil.launchApp(this.fragment.getContext(), url);
                    }
                    else if(SchemeUtil.isAppScheme(url) && SchemeUtil.isKnownAppScheme(url) && YdWebViewFragment.isUserVisible(this.fragment)) {
                        // Known app schemes prompt only while the fragment is visible to the user;
                        // otherwise such a url is swallowed without a prompt.
                        this.showOpenAppDialog(url);
                    }else if(isTelUrl(url)){
                    	// Dialing doesn't change the return value, so the WebView never loads tel:
                    	// urls itself.
                    	SchemeUtil.dial(this.fragment.getContext(), url); 
                    }
                }
            }
            else if(!YdWebViewFragment.isLoadAllowed(this.fragment) && (this.fragment.getActivity() instanceof NavibarHomeActivity || this.fragment.getActivity() instanceof AppPreviewActivity) || this.fragment.getActivity() instanceof StockThirdPartyInfoActivity) {
                // As grouped, a StockThirdPartyInfoActivity host always takes this branch.
                // NavibarHomeActivity and AppPreviewActivity hosts take it only once loading is
                // not allowed, which onPageFinished sets. For example, a link tapped on a finished
                // page in NavibarHomeActivity opens in a new YdWebViewActivity.
                LogHelper.logError(YdWebViewFragment.getLogTag(), "launchWebActivity");
                YdWebViewActivity.launchActivity(this.fragment.getActivity(), "", true, url);
                // The url continues in the new activity, so this view is stopped and its cache,
                // form data, history and matches are cleared.
                view.stopLoading();
                view.clearCache(true);
                view.clearFormData();
                view.clearHistory();
                view.clearMatches();
                // hasLoaded makes FragmentDownloadListener ignore downloads; DelayedResumeRunnable
                // clears it after 3000 ms.
                YdWebViewFragment.setHasLoaded(this.fragment, true);
                YdWebViewFragment.getHandler(this.fragment).postDelayed(new DelayedResumeRunnable(this), 3000);
            }
            else {
                // In every other case, http(s) navigation proceeds inside this WebView.
                isEventHandlded = false;
            }
        }

        return isEventHandlded;
    }

    public boolean isWeixinUrl(String url) {
        // The prefix is matched case-sensitively, unlike the lowercased http and https checks in
        // the caller.
        return !TextUtils.isEmpty(url) && url.startsWith("weixin://");
    }

    private boolean isTelUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The scheme is compared exactly with "tel", so an upper-case TEL: url isn't matched.
        String protocol = Uri.parse(url).getScheme();
        if (TextUtils.equals("tel", protocol)) {
            return true;
        }
        return false;
    }
    
    private void showOpenAppDialog(String url) {
        // Timers are paused only for urls that checkSpecialAppScheme accepts; timersPaused is set
        // in finally, so it becomes true even if pauseTimers threw.
        if(YdWebViewFragment.checkSpecialAppScheme(this.fragment, url)) {
            try {
                YdWebViewFragment.getContentWebView(this.fragment).pauseTimers();
            }
            catch(Exception e) {
                e.printStackTrace();
            }finally{
                this.timersPaused = true;
            }
        }

        // The app name is looked up from the url's scheme and appears both in the prompt text and
        // in OpenAppDialogListener's failure toast.
        String appStoreName = SchemeUtil.getAppName(Uri.parse(url).getScheme());
        SimpleDialog.SimpleDialogListener dialogListener = new OpenAppDialogListener(this, url, appStoreName);
        String message = String.format("\u662f\u5426\u7528%s\u5ba2\u6237\u7aef\u6253\u5f00\uff1f", appStoreName);
        // The prompt is skipped if one is already showing, or if this url was prompted before and
        // checkJdAppScheme rejects it. Skipping undoes the timer pause so the page isn't left
        // frozen.
        if(this.dialog != null && this.dialog.isShowing() || YdWebViewFragment.getVisitedUrls(this.fragment).contains(url) && !YdWebViewFragment.checkJdAppScheme(this.fragment, url)) {
            if(this.timersPaused) {
                try {
                    YdWebViewFragment.getContentWebView(this.fragment).resumeTimers();
                }
                catch(Exception e) {
                	e.printStackTrace();
                }finally{
                	this.timersPaused = false;
                }
            }

            return;
        }

        this.dialog = new SimpleDialog.SimpleDialogBuilder().setLeftText("\u53d6\u6d88").setRightText("\u786e\u5b9a").setMessage(message).setListener(dialogListener).build(this.fragment.getActivity());
        this.dialog.show();
        // Both buttons call dismiss, so this listener resumes paused timers whichever button
        // closes the dialog.
        this.dialog.setOnDismissListener(new DialogDismissListener(this));
        // Recording the url makes later taps on the same url skip the prompt, subject to the check
        // above.
        YdWebViewFragment.getVisitedUrls(this.fragment).add(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // pageId holds the start time in milliseconds; onPageFinished subtracts it to get the load
        // duration.
        this.fragment.pageId = System.currentTimeMillis();
        if(LogHelper.getLevel() == 2) {
            LogHelper.logVerbose(YdWebViewFragment.getLogTag(), "page start:" + url);
        }

        if(!YdWebViewFragment.isPageFinished(this.fragment)) {
            YdWebViewFragment.getProgressBar(this.fragment).setVisibility(View.VISIBLE);
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogHelper.logVerbose(YdWebViewFragment.getLogTag(), "loadUrl onPageFinished.");
        FragmentActivity activity = this.fragment.getActivity();
        if(activity instanceof YdWebViewActivity) {
            ((YdWebViewActivity) activity).setWebViewTitle(view.getTitle());
        }
        this.pageLoaded = true;
        // Elapsed milliseconds since onPageStarted: a load of 800 ms passes the 500 check below,
        // while one of 400 ms skips both the ad report and the current-url update.
        long startMs = System.currentTimeMillis() - this.fragment.pageId;
        YdWebViewFragment.setForceHideLoading(this.fragment, true);
        // Clearing loadAllowed makes later http links in NavibarHomeActivity or AppPreviewActivity
        // open in a new activity through shouldOverrideUrlLoading.
        YdWebViewFragment.setLoadAllowed(this.fragment, false);
        if(startMs > 500) {
        	if (LogHelper.getLevel() == 2) {
                LogHelper.logVerbose(YdWebViewFragment.getLogTag(),
                    System.currentTimeMillis() - YdWebViewFragment.getLoadStartTime(this.fragment)
                    + "ms loaded page:" + url);
        	}

            // No report is sent without a news item, or for an empty or about:blank url.
            if(this.fragment.newsItem != null && !TextUtils.isEmpty(url) && !url.equals("about:blank")) {
                AdActionHelper.reportPageLoaded(this.fragment.newsItem, this.fragment.newsItemId, url);
            }

            // currentUrl is set only while it is empty, so it keeps the first page that took over
            // 500 ms.
            if(TextUtils.isEmpty(YdWebViewFragment.getCurrentUrl(this.fragment))) {
            	YdWebViewFragment.setCurrentUrl(this.fragment, url);
            }
        }

        if(YdWebViewFragment.getLoadFinishedListener(this.fragment) != null) {
            YdWebViewFragment.getLoadFinishedListener(this.fragment).onPageLoadFinished();
        }
        // The first finish that sees forceReload false saves the url as pageSource and sets the
        // flag, so later finishes leave pageSource unchanged.
        if(!this.fragment.forceReload) {
            this.fragment.forceReload = true;
            this.fragment.pageSource = url;
        }

        if(YdWebViewFragment.getContentWebView(this.fragment) != null) {
            YdWebViewFragment.getContentWebView(this.fragment).onPageLoaded();
        }

        if(view != null && this.fragment.newsItem != null) {
        	// Hook history.go and history.back so that leaving the first page closes the container.
            view.loadUrl("javascript:!function(){if(\'undefined\'!=typeof container){var a=window.history.go,b=window.history.back,c=window.location.href;window.history.go=function(b){window.location.href==c&&container.close(),a.apply(window.history,[b])},window.history.back=function(){window.location.href==c&&container.close(),b.apply(window.history,[])}}}();void(0);");
        }

        // The bridge registration check runs after every finished page, and loadConfigUrlFor is
        // called whenever the fragment's JS helper is not yet registered.
        if(!JsBridgeManager.getInstance().getRegistry().isRegistered(YdWebViewFragment.getJsHelper(this.fragment))) {
            YdWebViewFragment.loadConfigUrlFor(this.fragment);
        }

        super.onPageFinished(view, url);
    }
}
