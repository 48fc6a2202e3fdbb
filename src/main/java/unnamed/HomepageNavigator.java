/*
 * Runnable that, when its context is an Activity, sends a realtime card-click report for an
 * app-recommend card and opens the home screen at the group named by the card's subtitle. Any
 * other context gets a toast instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.AppRecommendCheckBaseCardView;

public class HomepageNavigator implements Runnable {
    final AppRecommendCheckBaseCardView cardView;
    final Context context;

    public HomepageNavigator(AppRecommendCheckBaseCardView cardView, Context context) {
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public void run() {
        if (context != null && context instanceof Activity) {
            RealtimeLogRequest request = new RealtimeLogRequest(null);
            // The arguments are, in order, the card title, the view's card type, the impression id
            // and the data's card type.
            request.reportCardClick(cardView.cardData.title, cardView.cardType,
                    cardView.cardData.impressionId, cardView.cardData.cardType);
            request.send();
            NavibarHomeActivity.launchToGroup((Activity) context, cardView.cardData.subtitle, null, false);
        } else {
            ToastUtil.show(context.getString(R.string.app_recommend_goto_homepage), true);
        }
    }
}
