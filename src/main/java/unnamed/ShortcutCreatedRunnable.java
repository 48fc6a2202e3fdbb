/*
 * Reports a shortcut-creation result to the page, then marks the new home page on the home
 * activity and runs the close callback. The steps run in that order, and the last two still run
 * when the web view is null or loading the script throws.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

class ShortcutCreatedRunnable implements Runnable {
    final WebJsBridge bridge;

    ShortcutCreatedRunnable(WebJsBridge webJsBridge, boolean success, String groupId, WebJsBridge.CloseCallback closeCallback) {
        this.bridge = webJsBridge;
        this.success = success;
        this.groupId = groupId;
        this.callback = closeCallback;
    }

    public final boolean success;

    public final String groupId;

    public final WebJsBridge.CloseCallback callback;

    @Override
    public void run() {
        StringBuilder result = new StringBuilder();
        result.append("javascript:window.WellatroCreateShortcutCallback({status:");
        if (this.success) {
            result.append("'success', id:'");
        } else {
            result.append("'failed', id:'");
        }

        result.append(TextUtils.isEmpty(this.groupId) ? "emptyGroupId" : escapeJsString(this.groupId)).append("'});void(0);");
        if (this.bridge.mHost.webView != null) {
            try {
                this.bridge.mHost.webView.loadUrl(result.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Activity activity = this.bridge.mHost.activity;
        if (activity instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) activity).showNewHomePageFlag();
        }
        if (this.callback != null) {
            this.callback.run();
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
