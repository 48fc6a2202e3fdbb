/*
 * Broadcast receiver that refreshes the news card's title read state from the global visited
 * record whenever a broadcast it is registered for arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

public class NewsCardUpdateReceiver extends BroadcastReceiver {
        final NewsBaseCardView cardView;

        public NewsCardUpdateReceiver(NewsBaseCardView cardView) {
            this.cardView = cardView;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // With no card data, or with an empty docId, there is nothing to look up, so the title
            // stays as it is.
            if (cardView.cardData == null) {
                return;
            }
            if (!TextUtils.isEmpty(cardView.cardData.docId)) {
                cardView.setTitleRead(GlobalDataCache.getInstance().isVisited(cardView.cardData.docId));
            }
        }
}
