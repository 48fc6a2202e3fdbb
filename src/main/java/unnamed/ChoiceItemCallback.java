/*
 * Relays the row picked in a choice dialog to the page as a JavaScript call; closing the dialog
 * sends nothing.
 */
package unnamed;

class ChoiceItemCallback implements ChoiceDialog.Listener {
    final WebJsBridge bridge;

    ChoiceItemCallback(WebJsBridge webJsBridge,  String p) {
        this.bridge = webJsBridge;
        this.data = p;
    }

    public final String data;

    @Override
    public void onClosed(ChoiceDialog g, boolean dm) {
    }

    @Override
    public void onItemSelected(ChoiceDialog g, int which) {
        // The page function receives the selected index first and the stored data string second.
        this.bridge.mHost.webView.loadUrl(new JsCallBuilder().method("HB_onChoiceItemSelected").addArg(Integer.valueOf(which), Integer.TYPE).addArg(this.data, String.class).build());
    }

}
