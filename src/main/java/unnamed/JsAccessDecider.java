package unnamed;

/**
 * Decides a page's access to guarded bridge methods: pages on the app's own hosts
 * (ConfigManager's URL rules) may call every method; other pages may call none.
 */
public class JsAccessDecider {

    public boolean isTrustedHost(WebContentController host) {
        return host.webView != null && ConfigManager.getInstance().getUrlRules().matches(host.webView.getUrl());
    }

    public boolean canAccess(WebContentController host, String methodName) {
        return isTrustedHost(host);
    }
}
