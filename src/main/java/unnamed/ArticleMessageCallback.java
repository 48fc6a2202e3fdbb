/*
 * Runs the page's i_article() script in the card's web view when a handler message with what 0
 * arrives. Other message codes are ignored, and any exception from the load call is swallowed.
 */
package unnamed;

import android.os.Message;

class ArticleMessageCallback implements ContextWeakHandler.MessageListener {

    //region Constructor
    ArticleMessageCallback(WebViewCard card) {
        this.card = card;
    }
    //endregion

    final WebViewCard card;

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    if (card.webView != null) {
                        card.webView.loadUrl("javascript:i_article();void(0)");
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
