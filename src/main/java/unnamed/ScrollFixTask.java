/*
 * Delayed task that ReloadListener posts to undo a leftover scroll offset on the content view once
 * the page reports ready.
 */
package unnamed;

class ScrollFixTask implements Runnable {

    //region Constructor
    ScrollFixTask(ReloadListener listener) {
        this.listener = listener;
    }
    //endregion

    final ReloadListener listener;

    @Override
    public void run() {
        // All three must hold: the web view's overflow exceeds its own scrollY, the content view
        // is scrolled, and the overflow is positive. Example: a range of 3000 with height 1000
        // gives an overflow of 2000. With webView scrollY 500 and contentView scrollY 120, both
        // views then scroll up by 120.
        if (listener.card.webView.computeVerticalScrollRange() - listener.card.contentView.getHeight() > listener
                .card.webView.getScrollY() && listener.card.contentView.getScrollY() > 0 && listener.card.webView
                .computeVerticalScrollRange() - listener.card.contentView.getHeight() > 0) {
            listener.card.webView.scrollBy(0, -listener.card.contentView.getScrollY());
            listener.card.contentView.scrollBy(0, -listener.card.contentView.getScrollY());
        }
    }

}
