/*
 * Routes the profile tab's menu entries to their screens. Each open method starts the target
 * activity or web view from the held activity, usually with a slide-in-from-right transition, and
 * sends analytics and action reports. Entries that need a signed-in account send guests to the
 * login screen with a listener that completes the navigation afterwards. Those listeners read the
 * activity field directly. Some entries also reset unread or new-item counters after opening their
 * page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.report.protoc.Page;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.presentation.ui.MessageListActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;
import com.wellatro.news.ui.settings.PurchaseRecordActivity;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;
import com.wellatro.news.ui.settings.SettingsActivity;

public class NaviProfilePresenter {
    private static String TAG = "NaviProfilePresenter";

    /**
     * Package-private so the login listeners can read it and check isFinishing before launching.
     */
    Activity activity;

    public NaviProfilePresenter(Activity activity) {
        this.activity = activity;
    }

    public void openFavorites() {
        final Intent intent = new Intent(activity, FavoritesListActivity.class);
        AnalyticsHelper.trackEvent(activity, "profileV2Favorite");
        // Casts the held activity to HipuBaseAppCompatActivity to get the page id, so this throws
        // ClassCastException if the presenter was built with another Activity type; openMessages
        // does the same.
        EventReporter.reportPageAction(3040, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), null);
        activity.startActivity(intent);
        // The transition is applied right after startActivity, which is when
        // overridePendingTransition takes effect for that launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void openPushList() {
        final Intent intent = new Intent(activity, PushNewsListActivity.class);
        new ActionReporter.ActionBuilder(ActionMethod.A_profileV2Push).send();
        AnalyticsHelper.trackEvent(activity, "profileV2Push");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void openMessages() {
        final Intent intent = new Intent(activity, MessageListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        AnalyticsHelper.trackEvent(activity, "profileV2Message");
        EventReporter.reportPageAction(3047, ((HipuBaseAppCompatActivity) activity).getPageEnumId(), null);
    }

    public void openReadingHistory() {
        final Intent intent = new Intent(activity, ReadingHistoryActivity.class);
        AnalyticsHelper.trackEvent(activity, "profileV2History");
        new ActionReporter.ActionBuilder(ActionMethod.A_profileV2History).send();
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void toggleNightMode() {
        // Reports are sent only when the toggle returns true; a false return sends nothing. The
        // analytics event uses the application context, not the held activity.
        if (NightModeUtil.toggleNightMode()) {
            // record action report
            new ActionReporter.ActionBuilder(ActionMethod.A_nightModeSwitch).send();
            AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "nightModeSwitch");
        }
    }

    public void openSettings() {
        final Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public void openActivityPage() {
        String url = ActivityPageState.getInstance().getPageUrl();
        if (TextUtils.isEmpty(url) || url.length() < 8) {
            LogHelper.logInfo(TAG, "Invalid activity page url");
            ContextToastUtil.show(activity, "暂无活动,敬请期待!");
            return;
        }
        YdWebViewActivity.launchActivity(activity, activity.getString(com.wellatro.news.R.string.activity_title), true, url);

        // reset counter
        AppState.getInstance().setNewActivityCount(0);
        // Both counters are cleared only after the web view has been launched, never on the
        // invalid-URL path.
        ActivityPageState.getInstance().resetPreviousPageId();
    }

    public void openFeedback() {
        FeedbackMessageActivity.launch(activity);
        // The unread feedback count is reset right after the feedback screen is launched.
        FeedbackPoller.getInstance().resetUnread();
    }

    public void openWemedia() {
        // Reports a widget click using the MINE_WEMEDIA login position as the action id before
        // WeMediaApplyHelper starts its login flow with the same position.
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                .setPage(Page.pageUnknown)
                .setActionId(LoginPosition.MINE_WEMEDIA.toString())
                .setCard(Card.cardUnknown)
                .send();
        new WeMediaApplyHelper(activity).launchLogin(LoginPosition.MINE_WEMEDIA);
    }

    public void openRichmanRace(String url) {
        // Guests go to login with request code 1. RichmanRaceLoginListener then opens the same URL
        // and sends the same enter-page report as the signed-in branch.
        if (GlobalDataCache.getInstance().getAccount().isGuest()) {
            NormalLoginActivity.launchActivityWithListener(activity, new RichmanRaceLoginListener(this, url),
                                                           1, LoginPosition.RICH_MAN_RACE);
        } else{
            RichmanRaceWebActivity.launch(activity, url);
            new ActionReporter.ActionBuilder(ActionMethod.A_enterPage).setPage(Page.PageMyWallet).send();
        }
    }

    /**
     * Unlike openRichmanRace, this skips the guest check and reports a different page.
     */
    public void openRichmanRaceWeb(String url) {
        RichmanRaceWebActivity.launch(activity, url);
        new ActionReporter.ActionBuilder(ActionMethod.A_enterPage).setPage(Page.PageWellatroWealthInduce).send();
    }

    public void openTestDrive(String url) {
        YdWebViewActivity.launchActivity(activity, activity.getString(com.wellatro.news.R.string.test_drive), true, url);
    }

    public void openPurchaseRecord() {
        if(GlobalDataCache.getInstance().getAccount().isGuest()){
            // Guests log in with request code -1; PurchaseRecordLoginListener then opens the
            // record screen, but without the slide transition used below.
            NormalLoginActivity.launchActivityWithListener(activity, new PurchaseRecordLoginListener(this), -1, LoginPosition.PURCHASE_RECORD);
        }else{
            final Intent intent = new Intent(activity, PurchaseRecordActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        }
    }

    public void openSpecialSelling(String url) {
        // A new AdItem is created on each call and passed to the report before the web view opens.
        final AdItem adItem = AdItem.create();
        // The time is taken before the report call; the web view is given only the title and url.
        final long launchAt = System.currentTimeMillis();
        AdActionHelper.report(adItem, true, null, false);
        YdWebViewActivity.launchActivity(activity, activity.getString(com.wellatro.news.R.string.special_selling), true, url);
    }
}
