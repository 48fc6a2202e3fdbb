package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.push.popup.PushPopupView;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;

/**
 * Routes the popup view's close and click events to the manager and the activity it was shown in.
 */
class PushPopupActions implements PushPopupView.PopupListener {
    final PushPopupManager manager;
    final Activity activity;

    PushPopupActions(PushPopupManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Dismisses first, then reports the close action.
        manager.dismissPopup();
        ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.A_pushDialogCancel);
        actionBuilder.setCard(Card.PushDialogNew);
        actionBuilder.send();
    }

    @Override
    public void onClick() {
        // Read before dismissPopup, which clears currentMessage.
        final PushMessage msg = manager.currentMessage;
        manager.dismissPopup();
        Intent launch = PushNotificationUtil.getLaunchIntent(activity, msg, 0);
        activity.startActivity(launch);
        ActionReporter.ActionBuilder actionBuilder = new ActionReporter.ActionBuilder(ActionMethod.A_pushDialogReadNews);
        actionBuilder.setCard(Card.PushDialogNew);
        actionBuilder.send();
    }
}
