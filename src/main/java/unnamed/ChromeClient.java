/*
 * Web chrome client for a WebViewCard that drives the card's progress bar from page load progress.
 * It also watches console errors for the night-mode fallback that WebViewCard.applyNightMode sets
 * up. When that fallback fires, the card reloads its URL instead of relying on the page script.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.wellatro.ad.R;

class ChromeClient extends BaseWebChromeClient {

    //region Constructor
    ChromeClient(WebViewCard card, String tag) {
        super(tag);
        this.card = card;
    }
    //endregion

    final WebViewCard card;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (card.progressBar != null) {
            // A progress of 0 while the bar is hidden means a new load began after an earlier
            // fade-out, so the bar is shown again.
            if (newProgress == 0 && card.progressBar.getVisibility() == View.GONE) {
                card.progressBar.setVisibility(View.VISIBLE);
            }
            // Clamps what is shown to at least 10, so progress 4 displays as 10 while 37 displays
            // as 37.
            int showProgress = newProgress <= 10 ? 10 : newProgress;
            if (WebViewCard.DEBUG) {
                LogHelper.logVerbose(WebViewCard.TAG, "progress = " + newProgress);
            }
            card.progressBar.setProgress(showProgress);
            // At completion the bar fades out, and FadeOutListener sets it to GONE when the
            // animation ends.
            if (newProgress == 100) {
                Animation animation = AnimationUtils.loadAnimation(card.webView.getContext(), R.anim
                        .addressbar_fade_out);
                animation.setAnimationListener(card.fadeOutListener);
                card.progressBar.startAnimation(animation);
            }
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
            if (ConsoleMessage.MessageLevel.ERROR.equals(level)) {
                String message = consoleMessage.message();
                String compareText = "Uncaught TypeError: window.wellatro.HB_setNightMode is not a function";
                // This text must match, character for character, the message applyNightMode logs
                // when the page lacks HB_setNightMode. The pending flag limits the fallback to one
                // reload per applyNightMode call.
                if (compareText.equals(message) && card.nightModePending) {
                    card.contentView.scrollTo(0, 0);
                    card.loadUrlOrPrefetch();
                    card.nightModePending = false;
                }
            }
        }

        return super.onConsoleMessage(consoleMessage);
    }

}
