/*
 * Runs the bridge's close-callback script in the host web view; the script is read when this runs,
 * not when it is built.
 */
package unnamed;

class EvaluateJsRunnable implements Runnable {
    final WebJsBridge bridge;

    EvaluateJsRunnable(WebJsBridge webJsBridge) {
        this.bridge = webJsBridge;
    }

    @Override
    public void run() {
        this.bridge.mHost.webView.loadUrl("javascript:" + this.bridge.closeCallback);
    }
}
