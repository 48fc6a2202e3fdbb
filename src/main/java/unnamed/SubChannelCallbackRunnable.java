/*
 * Sends a sub-channel result to the page as a call to its subChannelCallback with a numeric status
 * and a quoted id.
 */
package unnamed;

class SubChannelCallbackRunnable implements Runnable {
    final WebJsBridge bridge;

    SubChannelCallbackRunnable(WebJsBridge webJsBridge, int status, String id) {
        this.bridge = webJsBridge;
        this.status = status;
        this.id = id;
    }

    public final int status;

    public final String id;

    @Override
    public void run() {
        StringBuilder result = new StringBuilder();
        result.append("javascript:window.wellatro.subChannelCallback({status:");
        result.append(String.valueOf(this.status)).append(",id:'");
        result.append(escapeJsString(String.valueOf(this.id))).append("'});void(0);");
        // Without a web view nothing is sent, and load errors are only printed.
        if (this.bridge.mHost.webView != null) {
            try {
                this.bridge.mHost.webView.loadUrl(result.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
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
