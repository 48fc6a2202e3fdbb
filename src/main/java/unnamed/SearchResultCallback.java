/*
 * Completes a stock subscription started from the search screen. It clears the activity's
 * subscribing flag, then, if the activity is still open, resumes its hint scrolling and posts a
 * subscribe event.
 */
package unnamed;

import com.wellatro.news.ui.stock.SearchStockChannelActivity;

import org.greenrobot.eventbus.EventBus;

public class SearchResultCallback implements ChannelManager.ActionCallback {
    final SearchStockChannelActivity activity;
    final Channel stock;
    public SearchResultCallback(SearchStockChannelActivity activity,Channel stock) {
        this.activity=activity;
        this.stock=stock;
    }

    @Override
    public void onAction(int actionCode, Channel channel) {
        SearchStockChannelActivity.setSubscribing(activity, false);
        if (!activity.isFinishing()) {
            activity.resumeHintScroll();
            // The event uses the stock given at construction; the callback's actionCode and
            // channel are ignored.
            EventBus.getDefault().post(new ChannelSubscribeEvent(stock.fromId, stock.name, true));
        }
    }
}
