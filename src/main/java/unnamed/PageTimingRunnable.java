/*
 * Injects a script that, one second later, reads the page's navigation timing and passes five
 * phase lengths in milliseconds to container._saveLoadPageTime: DNS lookup, connect, wait for
 * first byte, response, and response end to load start.
 */
package unnamed;

class PageTimingRunnable implements Runnable {
    final WebJsBridge bridge;

    PageTimingRunnable(WebJsBridge webJsBridge) {
        this.bridge = webJsBridge;
    }

    @Override
    public void run() {
        this.bridge.mHost.webView.loadUrl("javascript:setTimeout(function (){var timing = window.performance.timing;container._saveLoadPageTime(timing.domainLookupEnd - timing.domainLookupStart, timing.connectEnd - timing.connectStart, timing.responseStart - timing.connectEnd, timing.responseEnd - timing.responseStart, timing.loadEventStart - timing.responseEnd);console.log(timing.loadEventStart - timing.navigationStart);}, 1000);void(0);");
    }
}
