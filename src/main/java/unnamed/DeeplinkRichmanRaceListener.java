/*
 * Handles the invite-code dialog on the home screen. onSubmit validates the code and builds the
 * race URL with the code as a query parameter. It then either opens the page directly or, for a
 * guest, sends the user through login (and possibly mobile binding) via DeeplinkLoginListener,
 * which opens the page and dismisses the dialog afterwards. Closing the dialog still opens the
 * race page without a code, and the rules link opens a fixed page.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import com.wellatro.news.ui.content.RichmanRaceWebActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.richmanrace.DeeplinkRichmanRaceDialog;

public class DeeplinkRichmanRaceListener implements DeeplinkRichmanRaceDialog.DeeplinkRichmanRaceListener {
    final NavibarHomeActivity activity;

    public DeeplinkRichmanRaceListener(NavibarHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(DeeplinkRichmanRaceDialog dialog, String code) {
        // A code is accepted only when it is exactly 11 ASCII letters or digits. For example,
        // "AB12cd34EF5" passes. "AB12-d34EF5" and a 10-character code both fail, show the error
        // toast and leave the dialog open.
        if (!TextUtils.isEmpty(code) && code.length() == 11 && code.matches("[a-zA-Z0-9]+")) {
            // The code is appended after a literal "?", giving e.g. the race base URL followed by
            // "?invite_code=AB12cd34EF5".
            String url = AppState.getInstance().getRichmanUrl() + "?invite_code=" + code;
            // For guests the dialog is not dismissed here; it stays open until login, and binding
            // if needed, succeeds in the follow-up listeners.
            if (GlobalDataCache.getInstance().getAccount().isGuest()) {
                NormalLoginActivity.launchActivityWithListener(activity,
                                                               new DeeplinkLoginListener(this, url, dialog),
                                                               0,
                                                               LoginPosition.RICH_MAN_RACE_DEEPLINK);
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setCard(Card.YdWealthNewuser).send();
            } else {
                RichmanRaceWebActivity.launch(activity, url);
                dialog.dismiss();
            }
        } else {
            ToastUtil.show(activity.getResources().getString(R.string.invite_code_error), false);
        }
    }

    @Override
    public void onClose() {
        // Opens the race page at the base URL with no invite code, and reports the dialog click
        // under a different card than the guest login path above.
        RichmanRaceWebActivity.launch(activity, AppState.getInstance().getRichmanUrl());
        new ActionReporter.ActionBuilder(ActionMethod.CLICK_DIALOG).setCard(Card.YdWealthInduce).send();
    }

    @Override
    public void onRulesClick() {
        RichmanRaceWebActivity.launch(activity, "https://news-portal.example/client/promotion/rules");
    }

    @Override
    public void onOpen(DeeplinkRichmanRaceDialog dialog) {
        // Opening only dismisses the dialog; no page is launched.
        dialog.dismiss();
    }
}
