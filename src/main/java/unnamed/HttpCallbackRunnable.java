/*
 * Hands an HTTP response back to the page by loading a javascript: URL that calls the page's
 * request callback only if that function exists, tagged with the callback id and a cache flag.
 */
package unnamed;

class HttpCallbackRunnable implements Runnable {
    final WebJsBridge bridge;

    HttpCallbackRunnable(WebJsBridge webJsBridge, String json, boolean cached, String callbackId) {
        this.bridge = webJsBridge;
        this.json = json;
        this.cached = cached;
        this.callbackId = callbackId;
    }

    public final String json;

    public final boolean cached;

    public final String callbackId;

    @Override
    public void run() {
        // json goes in unescaped and must already be a JavaScript value; a null callbackId becomes
        // the text null before escaping.
        String result = "javascript:window.WellatroHttpReqCallback && window.WellatroHttpReqCallback({'status':'success','result':" + this.json + ", 'is_cache':" + this.cached + "},'" + escapeJsString(String.valueOf(this.callbackId)) + "');void(0);";
        try {
            if (LogHelper.getLevel() <= 2) {
                LogHelper.logVerbose(this.bridge.logTag, "Response = " + result);
            }
            this.bridge.mHost.webView.loadUrl(result);
        } catch (Exception e) {
            e.printStackTrace();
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
