/*
 * Drives the slide splash shown in the home screen's left drawer. The first slide event while the
 * drawer view is visible starts a session: it hides the current channel fragment, saves the status
 * bar options, stops video, and shows a new SplashController whose shown-callback closes it. It
 * then posts an event and logs the slide start. A slide offset of 0 ends the session and restores
 * the UI. State changes lock the drawer closed while it moves, unless the splash is already open,
 * and unlock it when idle.
 */
package unnamed;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NavibarDrawerListener implements DrawerLayout.DrawerListener {
    final NavibarHomeActivity activity;
    /**
     * Caller-supplied analytics parameters. Each report overwrites the "slide_status" key, so the
     * same map carries both the start and opened events.
     */
    final HashMap slideStatusParams;

    public NavibarDrawerListener(NavibarHomeActivity activity, HashMap slideStatusParams) {
        this.activity = activity;
        this.slideStatusParams = slideStatusParams;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The active flag makes this setup run once per session; the flag is cleared only when the
        // offset returns to 0.
        if (drawerView.isShown() && !NavibarHomeActivity.isSlideSplashActive(activity)) {
            NavibarHomeActivity.setSlideSplashActive(activity, true);
            NavibarHomeActivity.getChannelsFragment(activity).setCurrentFragmentVisible(false);
            StatusBarUtil.saveUiOptions(activity);
            PopupTips.getInstance().setTipEnabled(true);
            VideoPlaybackController.getInstance().stopCurrent();
            // A fresh controller is made for each session. Its shown listener,
            // SlideSplashCloseCallback, closes the splash through this listener's activity.
            NavibarHomeActivity.setSlideSplash(activity, new SplashController(activity));
            NavibarHomeActivity.getSlideSplash(activity).setShownListener(new SlideSplashCloseCallback(this));
            NavibarHomeActivity.getSlideSplash(activity).setSessionType(3);
            NavibarHomeActivity.getSlideSplash(activity).showLocal();

            EventBus.getDefault().post(new BooleanEvent(true));
            slideStatusParams.put("slide_status", "slide_start");
            AnalyticsHelper.trackEventMap(activity, "slideSplashOpen", slideStatusParams);
        }
        // This is not an else branch. A slide event at offset 0 ends the session even if the
        // branch above just started it for that same event.
        if (slideOffset == 0) {
            NavibarHomeActivity.setSlideSplashActive(activity, false);
            NavibarHomeActivity.onSlideSplashClosed(activity);
            PopupTips.getInstance().setTipEnabled(false);
            StatusBarUtil.restoreUiOptions(activity);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        slideStatusParams.put("slide_status", "slide_opened");
        AnalyticsHelper.trackEventMap(activity, "slideSplashOpen", slideStatusParams);
        // Immersive mode is applied with false only once the drawer is fully open.
        StatusBarUtil.applyImmersiveMode(activity, false);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // Idle unlocks the left drawer. Dragging or settling locks it closed unless the splash is
        // already open, in which case the lock mode is left unchanged.
        if (newState == DrawerLayout.STATE_IDLE) {
            NavibarHomeActivity.getDrawerLayout(activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        } else {
            if (!NavibarHomeActivity.isSlideSplashOpened(activity)) {
                NavibarHomeActivity.getDrawerLayout(activity).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
            }
        }
    }
}
