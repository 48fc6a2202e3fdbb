package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.push.popup.PushPopupView;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.report.protoc.Card;
import java.lang.ref.WeakReference;

/**
 * 推送消息弹窗管理器
 *
 */
public class PushPopupManager {


    /**
     * Set by showPopup and cleared on the UI thread by RemovePopupRunnable.
     */
    ViewGroup decorView;
    PushPopupView popupView;
    private WeakReference<Activity> activityRef;
    PushMessage currentMessage;
    /**
     * Reset in dismissPopup before the removal posted to the UI thread has run.
     */
    private boolean popupShowing = false;
    private PushMessage pendingMessage;

    public static PushPopupManager getInstance() {
        return SingletonHolder.instance;
    }

    private PushPopupManager() {
    }

    /**
     * Only a weak reference is kept. Binding also flushes a cached message if the new activity is
     * a PushPopupHost.
     */
    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        showPendingIfAny();
    }

    /**
     * Shows only when the settings tip is due and no floating, buoy or blossom element is shown.
     */
    private boolean canShowPopup() {
        PopupTips pTips = PopupTips.getInstance();
        if (pTips.isSettingsTipDue()) {
            AdImpressionGate fmanager = AdImpressionGate.getInstance();
            return !fmanager.isFloatingShown() && !fmanager.isBuoyShown() && !fmanager.isBlossomShown();
        }
        return false;
    }

    private void showPendingIfAny() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity instanceof PushPopupHost) {
                // 有pending消息且有符合的Activity
                if (pendingMessage != null) {
                    showPopup(pendingMessage);
                    // Cleared even if showPopup declined it, so a cached message gets one attempt.
                    pendingMessage = null;
                }
            }
        }
    }


    /**
     * Activities of neither type drop the message; a PushPopupPendingHost keeps only the latest
     * one.
     */
    public synchronized void onPushReceived(PushMessage message) {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // 只有Activity实现了此接口才显示
            if (activity instanceof PushPopupHost) {
                // 展示消息弹窗
                showPopup(message);
            } else if (activity instanceof PushPopupPendingHost) {
                // 缓存消息
                pendingMessage = message;
            }
        }
    }

    public synchronized void onPushCancelled(PushMessage msg) {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            // 只有Activity实现了此接口才能被取消
            if (activity instanceof PushPopupHost) {
                // 取消当前消息弹窗
                dismissIfCurrent(msg);
            } else if (activity instanceof PushPopupPendingHost) {
                // Needs both ids to match; a null msg never clears the cache.
                if (pendingMessage != null && msg != null && TextUtils.equals(pendingMessage.id, msg.id)) {
                    pendingMessage = null;
                }
            }
        }
    }


    /**
     * 推送消息展示首页弹窗
     */
    private synchronized void showPopup(final PushMessage message) {
        // At least one of description or title must be non-empty.
        if (message == null
            || (TextUtils.isEmpty(message.description)
                && TextUtils.isEmpty(message.title))) return;

        //非信息流消息不展示弹窗
        if (!PushNotificationUtil.isListPush(message)) {
            return;
        }
        // 不支持，或时机不对
        if (!canShowPopup()
            || activityRef == null
            || activityRef.get() == null
            || activityRef.get().isFinishing()) {
            return;
        }
        try {
            // One popup at a time; messages arriving meanwhile are dropped, not queued.
            if (!popupShowing) {
                Activity activity = activityRef.get();
                if (activity == null) return;
                popupShowing = true;
                currentMessage = message;
                decorView = (ViewGroup) activity.getWindow().getDecorView();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) activity.getResources().getDimension(R.dimen.push_popup_height));
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                // Raw pixels, not dp.
                params.bottomMargin = 93;
                popupView = new PushPopupView(activity);
                popupView.setLayoutParams(params);
                popupView.setContent(TextUtils.isEmpty(currentMessage.description) ? currentMessage.title : currentMessage.description, currentMessage.imgUrl, new PushPopupActions(this, activity));
                // The view is added on the UI thread; the automatic dismissal fires 8000 ms later
                // via the decor view.
                activity.runOnUiThread(new AddPopupRunnable(this));
                decorView.postDelayed(new AutoDismissRunnable(this), 8000);
                PopupTips.getInstance().markProfileTipShown();
                new ActionReporter.ActionBuilder(ActionMethod.A_pushDialogReadNewsShow).setCard(Card.PushDialogNew).send();
            }
        } catch (Exception e) {
            // Any failure while building resets state, so the next message can still show.
            currentMessage = null;
            popupShowing = false;
        }
    }

    /**
     * 取消消息弹窗
     */

    final synchronized void dismissPopup() {
        // Does nothing without a view. Otherwise removal is posted, and state is reset at once
        // even if the activity is gone.
        if (decorView != null && popupView != null) {
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.runOnUiThread(new RemovePopupRunnable(this));
                }
            }

            currentMessage = null;
            popupShowing = false;
        }
    }

    private synchronized void dismissIfCurrent(PushMessage msg) {
        // Needs a showing popup and a matching id; a null or different message leaves it up.
        if (popupShowing && msg != null && currentMessage != null && TextUtils.equals(msg.id, currentMessage.id)) {
            dismissPopup();
        }
    }

    /**
     * The holder defers creating the instance until getInstance is first called.
     */
    static class SingletonHolder {
        private static PushPopupManager instance = new PushPopupManager();
    }

}
