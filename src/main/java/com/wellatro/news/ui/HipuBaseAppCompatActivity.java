/*
 * App-level base activity that adds analytics, broadcast handling and lifecycle bookkeeping on top
 * of BaseActivity. onCreate reads the source_type extra before calling super, then records the
 * launch, registers a home-key receiver and reports page entry. onResume and onPause keep the top
 * page in a static weak reference and report stay time. onStop may kill the process for an
 * installed patch. A UI receiver lives from onStart to onStop, and sticky broadcasts are acted on
 * only by the current page. Tasks are held weakly and cancelled in onDestroy.
 */
package com.wellatro.news.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.message.PushAgent;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.EnumNames;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.guide.UserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActivityLaunchTracker;
import unnamed.ActivityLifecycleNotifier;
import unnamed.ActivityReceiver;
import unnamed.AnalyticsHelper;
import unnamed.AppConfig;
import unnamed.CommonBusinessModule;
import unnamed.ForegroundActivityTracker;
import unnamed.EventReporter;
import unnamed.LoginPosition;
import unnamed.PatchManager;
import unnamed.PermissionRequester;
import unnamed.PrefStorage;
import unnamed.SkinManager;
import unnamed.Task;
import unnamed.TaskListener;
import unnamed.ThreadUtils;
import unnamed.ActivityRecycleManager;
import unnamed.WifiTipHelper;
import unnamed.PageEnumSource;

@SuppressLint("Registered")
public class HipuBaseAppCompatActivity extends BaseActivity implements PageEnumSource {

    // 最顶端且可见的Activity
    private static WeakReference<HipuBaseAppCompatActivity> currentActivityRef = null;
    /**
     * The key for ActivityLaunchTracker across create, resume, focus and destroy.
     */
    public final String simpleName = getClass().getSimpleName();
    // app context
    protected HipuApplication app = null;
    /**
     * When true, onResume finishes this page after a sign-off, except on NavibarHomeActivity.
     */
    protected boolean shouldFinishOnSignOff = true;
    /**
     * Gates the Wi-Fi tip that show_image_setting broadcasts trigger.
     */
    public boolean imageSettingEnabled = true;
    /**
     * Weak references, so listing a task does not keep it alive. onDestroy cancels the tasks that
     * are still reachable.
     */
    private LinkedList<Reference<Task>> taskRefs = new LinkedList<>();
    private BroadcastReceiver uiReceiver = null;
    CloseSystemDialogsReceiver closeDialogReceiver = new CloseSystemDialogsReceiver();
    /**
     * Set by the close-dialogs receiver. Nothing in this class resets it, so only the first
     * home-key press is reported.
     */
    public boolean homeKeyPressed = false;
    /**
     * Milliseconds from System.nanoTime, set on resume and moved on each stay measurement.
     */
    private long resumeTime = 0;
    public String currentGroupId = null;
    public String currentGroupFromId = null;
    public boolean resumed = false;

    /**
     * Comes from the source_type extra and defaults to 0. The values listed in isSpecialSourceType
     * can switch the theme and turn off swipe.
     */
    public int mSourceType = 0;
    IntentFilter closeDialogFilter = new IntentFilter(
            Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the value is set before any theme or swipe hook that
        // reads it.
        readSourceType();

        super.onCreate(savedInstanceState);

        ActivityLaunchTracker.onActivityCreate(simpleName);

        app = HipuApplication.getInstance();

        ForegroundActivityTracker.getInstance().onActivityCreated(this);

        // Registration failures are ignored. The unregister in onDestroy also catches errors.
        try {
            registerReceiver(closeDialogReceiver, closeDialogFilter);
        } catch (Exception ee) {
        }

        if (AppConfig.pushEnabled) {
            PushAgent.getInstance(HipuApplication.getInstanceApplication().getApplicationContext()).onAppStart();
        }
        // Takes a snapshot of the current group ids at creation time.
        currentGroupId = CommonBusinessModule.getInstance().groupId;
        currentGroupFromId = CommonBusinessModule.getInstance().groupFromId;

        // A subclass can return false from shouldEnterPage to skip both page-enter events.
        if (shouldEnterPage()) {
            trackPageEnter();
        }
    }

    private void readSourceType() {
        mSourceType = getIntent().getIntExtra("source_type", 0);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return !shouldUseAltTheme();
    }

    private boolean isSpecialSourceType() {
        // Any of these six values counts as special. While NaviHome is not shown, they select the
        // no-exit-animation theme and turn off swipe-back.
        return mSourceType == 11
                || mSourceType == 30
                || mSourceType == 17
                || mSourceType == 16
                || mSourceType == 26
                || mSourceType == 35;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so these broadcasts reach only started pages.
        registerUiReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        ActivityLaunchTracker.onActivityResume(simpleName);
        // Uses the monotonic clock, so wall-clock changes do not skew stay time.
        resumeTime = System.nanoTime() / 1000000;
        resumed = true;

        ForegroundActivityTracker.getInstance().onActivityResumed(this);
        ActivityLifecycleNotifier.getInstance().notifyResumed(this);
        // handleStickyIntent acts only when this reference points to the same page.
        currentActivityRef = new WeakReference<HipuBaseAppCompatActivity>(this);

        // After a sign-off, every resumed page except the home activity closes, unless
        // shouldFinishOnSignOff is false.
        if (app.isSignOffHappened() && shouldFinishOnSignOff && !(this instanceof NavibarHomeActivity)) {
            finish();
        }

        AnalyticsHelper.onActivityResume(this);
    }

    /**
     * Returns whole seconds since the last mark and moves the mark to now. For example, 12500 ms
     * elapsed gives 12.
     */
    private long computeResumeDuration() {
        long curTime = System.nanoTime() / 1000000;
        long duration = (curTime - resumeTime) / 1000;
        resumeTime = curTime;
        return duration;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Cleared only when it still points to this page, so another page's reference is never
        // dropped.
        if (currentActivityRef != null && currentActivityRef.get() == this) {
            currentActivityRef = null;
        }

        ForegroundActivityTracker.getInstance().onActivityPaused(this);

        // Stay time is reported only when shouldShowAds is false, and only for durations of at
        // least 1 second; anything shorter truncates to 0 and is dropped.
        if (!CommonBusinessModule.getInstance().shouldShowAds()) {
            AnalyticsHelper.onActivityPause(this);
            long duration = computeResumeDuration();
            if (duration > 0 && duration < Integer.MAX_VALUE)
                EventReporter.reportStay(getPageEnumId(), (int) duration);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once TinkerService has set PatchManager.enabled, the process is killed when stopping
        // leaves no foreground process for this package.
        if (!isAppInForeground() && PatchManager.enabled) {
            PatchManager.killProcess();
        }
        unregisterUiReceiver();
    }

    /**
     * Looks for a running process named like the package with foreground importance. A null
     * ActivityManager or a null process list counts as background.
     */
    private boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void registerUiReceiver() {
        // Each onStart creates a fresh ActivityReceiver for the two app actions below.
        uiReceiver = new ActivityReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wellatro.dk.show_in_top_ui");
        filter.addAction("com.wellatro.dk.offline_complete");
        registerReceiver(uiReceiver, filter);
    }

    private void unregisterUiReceiver() {
        if (uiReceiver != null) {
            unregisterReceiver(uiReceiver);
            uiReceiver = null;
        }
    }

    @Override
    public int getPageEnumId() {
        return 0;
    }

    public String getPageName() {
        return EnumNames.fromPage(getPageEnumId());
    }

    public void handleStickyIntent(Intent intent) {
        // The sticky broadcast is removed first so later receivers do not get it again. After
        // that, only the current page acts: the guide page resets relogin state, and other pages
        // open login for login_again or show the Wi-Fi tip for show_image_setting.
        removeStickyBroadcast(intent);
        if (currentActivityRef != null && currentActivityRef.get() == this) {
            if (this instanceof UserGuideActivity) {
                HipuApplication.getInstance().resetReloginStatus();
            } else {
                String type = intent.getStringExtra("action_type");
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("login_again")) {
                        NormalLoginActivity.launch(this, LoginPosition.COOKIE_FRFRESH, false);
                    } else if (type.equals("show_image_setting")) {
                        if (imageSettingEnabled)
                            WifiTipHelper.showWifiTipIfNeeded(this);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        ActivityLaunchTracker.clear(simpleName);

        super.onDestroy();
        try {
            unregisterReceiver(closeDialogReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each task that is still reachable loses its listener and is then cancelled.
        for (Reference<Task> t : taskRefs) {
            Task task = t.get();
            if (task != null) {
                task.setListener((TaskListener) null);
                task.cancel();
            }
        }

        ThreadUtils.removeContextFromMain(this);
        // Main-thread work for this context is removed at once, and daemon work after 2000 ms.
        ThreadUtils.removeContextFromDaemonDelayed(this, 2000L);
    }

    @Override
    protected final void toggleNightModeCover(boolean show) {
        // The cover is a full-size view in that color, added as the last child so it draws on top,
        // and found by its tag when it is removed.
        if (nightModeRoot instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) nightModeRoot;
            if (show) {
                View cover = new View(this);
                final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MP, MP);
                cover.setBackgroundColor(0x5b000000);
                cover.setTag("nightmode_cover");
                rootView.addView(cover, rootView.getChildCount(), layoutParams);
            } else {
                View cover = nightModeRoot.findViewWithTag("nightmode_cover");
                if (cover != null)
                    rootView.removeView(cover);
            }
        }
    }

    @Override
    public int getThemeResId(boolean isNightMode) {
        // The alternate theme is used under the same condition that turns swipe-back off.
        return shouldUseAltTheme() ?
                SkinManager.getInstance().getNoExitAnimationTheme(isNightMode) :
                SkinManager.getInstance().getTransparentTheme(isNightMode);
    }

    private boolean shouldUseAltTheme() {
        return isSpecialSourceType() && !ActivityRecycleManager.getInstance().isNaviHomeShown();
    }

    public void addTaskToList(Task task) {
        taskRefs.add(new WeakReference<Task>(task));
    }

    /**
     * Compares the live referents with the given task by hashCode and removes the matching
     * reference. Cleared references stay in the list.
     */
    public void removeTaskFromList(Task task) {
        if (taskRefs != null) {
            for (int i = 0; i < taskRefs.size(); i++) {
                Reference<Task> r = taskRefs.get(i);
                if (r == null)
                    continue;
                try {
                    if (r.get() != null && task != null && r.get().hashCode() == task.hashCode()) {
                        taskRefs.remove(i);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands results to PermissionRequester, which BaseActivity.checkPermission used to make
        // the request.
        PermissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
            ActivityLaunchTracker.onActivityFocus(simpleName);
    }

    /**
     * Reports the first home-key press as stopApp and stores the time under last_put_backend. The
     * recentapps reason does nothing.
     */
    class CloseSystemDialogsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        if (!homeKeyPressed) {
                            AnalyticsHelper.trackEventWithSource(getBaseContext(), "stopApp", "homeKey");
                            PrefStorage.putLong("last_put_backend", System.currentTimeMillis());
                        }
                        homeKeyPressed = true;
                    } else if (reason.equals("recentapps")) {
                    }
                }
            }
        }
    }

    public boolean shouldEnterPage() {
        return true;
    }

    /**
     * Sends the page enum with no extra values to EventReporter, and an enterPage event with the
     * page's name.
     */
    public void trackPageEnter() {
        EventReporter.reportPageValues(getPageEnumId(), (ContentValues) null);
        AnalyticsHelper.trackEventPair(this, "enterPage", "page", getPageName());
    }
}
