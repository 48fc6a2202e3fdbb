package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the font size that FontSizePopup broadcast to the open article's web view card.
 */
public class FontSizeReceiver extends BroadcastReceiver {

    final WebViewCard card;

    public FontSizeReceiver(WebViewCard card) {
        this.card = card;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        card.updateFontSize();
    }
}
