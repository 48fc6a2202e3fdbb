/*
 * Receives broadcasts for the PK card. When a broadcast with the expected action names this card's
 * docid, it posts a refresh to the card's handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.newslist.cardWidgets.PKCardView;

public class PKCardUpdateReceiver extends BroadcastReceiver {
        final PKCardView cardView;

        public PKCardUpdateReceiver(PKCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.wellatro.topicpkcardView")) {
                String docId = intent.getStringExtra("docid");
                // Intents with a missing or different docid are ignored.
                if (docId != null && docId.equals(PKCardView.getCardData(cardView).docId)) {
                    // Posting runs PKCardRefreshTask on the handler's thread instead of inside
                    // onReceive.
                    cardView.getHandler().post(new PKCardRefreshTask(this));
                }
            }
        }
}
