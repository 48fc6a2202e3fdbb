/*
 * Carries out the splash work the SplashController asks for. It sends the splash API request and
 * schedules timeout and next-step messages on the controller, downloads images, chooses local
 * splashes and places the SplashScreenFragment into the activity. Results return to the controller
 * as messages or, for the API list, as a SplashProcessTask posted at the front of its queue. It
 * also holds the shown listener, session mode and launch-finished flag that the controller
 * forwards. After release the controller reference is null, so the post methods do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.wellatro.ad.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashPresenter {
    private static final String TAG = SplashPresenter.class.getSimpleName();
    /**
     * Display time handed to the timed fragment and used as the MSG_NEXT_STEP delay; it stays 2000
     * ms until tryShowSplash sets it from a splash.
     */
    private int timeoutMs = 2000;
    private SplashShownListener shownListener;
    public SplashController controller = null;
    /**
     * Session mode copied from the controller's sessionType; in pickSplash, 3 selects a random
     * pick among all splashes.
     */
    private int mode = 1;
    private boolean launchFinished = false;
    private boolean splashShowing = false;
    private FragmentActivity activity;

    private SplashReporter reporter;

    public SplashPresenter(FragmentActivity activity, SplashController controller) {
        this.activity = activity;
        this.controller = controller;
        reporter = AdvertisementManager.getInstance().getStatistics();
        SplashManager.init();
    }

    /**
     * Only reports diagnostics and changes nothing that decides which splash is shown. A splash is
     * listed when today's day-start lies between its start and end times, its screen type is 0 or
     * 1, and its image URL is non-empty and not the text "null"; realExist also needs display type
     * 1. For example, a splash starting tomorrow reports 3. A null array reports nothing and an
     * empty one reports 8.
     */
    final void processSplashes(SplashConfig[] splashConfigs) {
        boolean timingExist = false;
        boolean realExist = false;
        if (splashConfigs != null) {
            if (splashConfigs.length > 0) {
                long today = DateUtil.dayStartMillis(System.currentTimeMillis());
                ArrayList<SplashConfig> list = new ArrayList<>();
                for (SplashConfig splash : splashConfigs) {
                    if (splash == null) {
                        if (reporter != null) {
                            reporter.reportCheckResult(0);
                        }
                    } else {
                        if (splash.getStartTime() <= today && splash.getEndTime() >= today && splash.getDisplayType() == 1 && (splash.getScreenType() == 0 || splash.getScreenType() == 1) && !TextUtils.isEmpty(splash.getImageUrl()) && !"null".equalsIgnoreCase(splash.getImageUrl())) {
                            realExist = true;
                        }
                        if (splash.getStartTime() <= today && splash.getEndTime() >= today && (splash.getScreenType() == 0 || splash.getScreenType() == 1) && !TextUtils.isEmpty(splash.getImageUrl()) && !"null".equalsIgnoreCase(splash.getImageUrl())) {
                            list.add(splash);
                        }
                        if (splash.getDisplayProbability() > 0) {
                            timingExist = true;
                        }
                        if ((TextUtils.isEmpty(splash.getImageUrl()) || "null".equalsIgnoreCase(splash.getImageUrl())) && reporter != null) {
                            reporter.reportCheckResult(1);
                        }
                        // Start and end are compared with the start of the current day, so a
                        // splash ending earlier today counts as ended before today only if its end
                        // is before midnight.
                        if (splash.getEndTime() < today || splash.getStartTime() > today) {
                            if (splash.getStartTime() > today) {
                                if (reporter != null) {
                                    reporter.reportCheckResult(3);
                                }
                            } else if (splash.getEndTime() < today) {
                                if (reporter != null) {
                                    reporter.reportCheckResult(2);
                                }
                            }
                        }
                        if (splash.getScreenType() == 2 && reporter != null) {
                            reporter.reportCheckResult(4);
                        }
                    }
                }
                if (!timingExist && reporter != null) {
                    reporter.reportCheckResult(5);
                }
                if (!realExist && reporter != null) {
                    reporter.reportCheckResult(6);
                }
                if (list.size() > 0) {
                    logSplashList(list);
                } else if (reporter != null) {
                    reporter.reportCheckResult(7);
                }
            } else if (reporter != null) {
                reporter.reportCheckResult(8);
            }
        }
    }

    private void logSplashList(ArrayList<SplashConfig> config) {
        if (config == null || config.size() == 0) {
            return;
        }
        for (int i = 0; i < config.size(); i++) {
            SplashConfig splash = config.get(i);
            if (splash != null && splash.getDisplayProbability() > 0) {
            }
        }
    }


    /**
     * postAtFrontOfQueue runs the result ahead of messages already queued, such as a fetch timeout
     * that has fallen due but not yet been handled.
     */
    public void postSplashes(SplashConfig[] splashConfigs, boolean requestSucceed) {
        if (controller != null) {
            controller.postAtFrontOfQueue(new SplashProcessTask(this, splashConfigs, requestSucceed));
        }
    }



    /**
     * A null config reaches onImageResult as a failed download.
     */
    public void postDownloadResult(SplashConfig splashConfig) {
        if (controller != null) {
            controller.sendMessage(SplashController.MSG_FETCH_IMAGE_RESULT, splashConfig, 0);
        }
    }

    public void postMessage(int messageType, long delay) {
        if (controller != null) {
            controller.sendDelayed(messageType, delay);
        }
    }

    /**
     * Shared by every API request from this presenter; its result reaches the controller through
     * postSplashes.
     */
    public final DataCallback fetchCallback = new SplashResponseCallback(this);

    /**
     * 开始启动图的检查
     *
     * @param timeoutMs 超时控制
     */
    public void startCheck(long timeoutMs) {
        SplashManager.prepare();

        SplashAdRequest request = new SplashAdRequest(fetchCallback);
        request.addCommonParams();
        request.setSplashType(1);
        request.setSessionId(SplashManager.getSessionId());
        request.start();
        long now = System.currentTimeMillis();
        SplashStats.recordCheckStart(now);
        Logger.logInfo("AdvertisementLog", "start check splash info at " + now + " exceed time limit at " + (now + timeoutMs));

        // Posted after the request has started; the controller acts on whichever of the response
        // and this timeout it handles first.
        postMessage(SplashController.MSG_FETCH_API_TIMEOUT, timeoutMs);
        SplashManager.complete();
    }

    public void updateLaunchTime() {
        // Stores UserManager's diff time as lastRefreshTime, which tryShowSplash later reports.
        UserManager.getInstance().lastRefreshTime = UserManager.getInstance().getDiffTime();
    }


    /**
     * Only the first extra argument is used for formatting. The text is always logged; a toast
     * appears only in internal or test-UI builds, and any exception from it is logged, not thrown.
     */
    public void showDebugMessage(int id, Object... args) {
        Context context = AdvertisementManager.getInstance().getContext();
        String message = activity.getString(id);
        if (args != null && args.length > 0) {
            message = activity.getString(id, args[0]);
        }
        Logger.logVerbose("AdvertisementLog", message);
        if (isDebugMode()) {
            try {
                ContextToastUtil.show(context, message);
            } catch (Exception ex) {
                Logger.logInfo(TAG, String.valueOf(ex.getMessage()));
            }
        }
    }

    public static boolean isDebugMode() {
        return AppConfig.getInstance().isInternalBuild() || AppConfig.getInstance().isTestUiEnabled();
    }

    /**
     * Returns the first entry, in array order, that is non-null, has display type 1 and screen
     * type 0 or 1, and passes SplashManager.isSplashValid; null if none does. The array must not
     * be null.
     */
    public SplashConfig pickValidSplash(SplashConfig[] splashs) {
        for (SplashConfig splash : splashs) {
            if (splash != null && splash.getDisplayType() == 1 && (splash.getScreenType() == 0 || splash.getScreenType() == 1)) {
                if (SplashManager.isSplashValid(splash)) {
                    return splash;
                }
            }
        }
        return null;
    }

    /**
     * The download result and its timeout both come back as controller messages. The timeout is
     * posted after the download task is started.
     */
    public void fetchImage(SplashConfig splash, long timeoutMs) {
        long now = System.currentTimeMillis();
        Logger.logInfo("AdvertisementLog", "start fetch splash image at " + now + " exceed time limit at " + (now + timeoutMs));

        SplashStats.recordFetchStart(System.currentTimeMillis());
        new SplashManager.ImageFetchTask(splash, new FetchCallback(splash, this)).execute();
        postMessage(SplashController.MSG_FETCH_IMAGE_TIMEOUT, timeoutMs);
    }
    /**
     * Holds the presenter weakly, so a pending download does not keep it reachable; if it has been
     * collected, the result is dropped.
     */
    static class FetchCallback implements SplashManager.FetchListener {
        private SplashConfig splash;
        private WeakReference<SplashPresenter> presenter;

        private FetchCallback(SplashConfig splash, SplashPresenter presenter) {
            this.splash = splash;
            this.presenter = new WeakReference<SplashPresenter>(presenter);
        }

        @Override
        public void onFetched() {
            if (presenter.get() != null) {
                presenter.get().postDownloadResult(splash);
            }
        }

        @Override
        public void onFetchFailed() {
            if (presenter.get() != null) {
                presenter.get().postDownloadResult(null);
            }
        }
    }
    /**
     * Returns false without showing when there is no activity or it is finishing, and on any
     * exception while showing. Errors while reporting after the fragment is placed are only logged
     * and still return true. During a launch check the display time depends on the template.
     * Template 16 uses the splash duration. Template 36 uses the image duration without a video
     * path and the splash duration with one. Any other template uses the image duration.
     */
    public boolean tryShowSplash(SplashConfig splash, long splashLoadStartTime, long fetchApiDuration, long downloadImageDuration, long fetchApiResult, long fetchImageResult) {
        try {
            if (activity == null) {
                return false;
            } else if (activity instanceof Activity && ((Activity) activity).isFinishing()) {
                return false;
            }
            if (splash.getTemplate() == 36) {
                splash.setLoadCount(1);
            }
            boolean showLoading = controller.isLaunchChecking();
            if (showLoading) {
                long rightNow = System.currentTimeMillis();
                long duration = rightNow - splashLoadStartTime;
                if (splash.getTemplate() == 16) {
                    timeoutMs = splash.getSplashDuration();
                } else {
                    if (splash.getTemplate() == 36) {
                        timeoutMs = TextUtils.isEmpty(splash.getVideoPath()) ? splash.getImageDuration() : splash.getSplashDuration();
                    } else {
                        timeoutMs = splash.getImageDuration();
                    }

                }
            }
            showFragment(showLoading, splash);

            // A template-36 splash without a video also starts an image fetch with no listener,
            // after the fragment is placed.
            if (splash.getTemplate() == 36 && TextUtils.isEmpty(splash.getVideoPath())) {
                new SplashManager.ImageFetchTask(splash, null).execute();
            }
            try {
                long now = System.currentTimeMillis();
                long showDuration = now - splashLoadStartTime;
                long splashStartTime = splash.getStartTime();
                long splashEndTime = splash.getEndTime();
                // True when now lies within the splash's start and end: start 100, end 200 and now
                // 150 give true.
                boolean showed = (now >= splashStartTime && now <= splashEndTime);
                long lastRefreshTime = UserManager.getInstance().lastRefreshTime;
                if (reporter != null) {
                    reporter.reportShowState(splash.getAdId(), splashStartTime, splashEndTime, now, showed, lastRefreshTime, fetchApiDuration, downloadImageDuration, fetchApiResult, fetchImageResult, showDuration);
                }
            } catch (Exception err) {
                Logger.logInfo(TAG, String.valueOf(err.getMessage()));
            }
            return true;
        } catch (Exception ex) {
            Logger.logInfo(TAG, String.valueOf(ex.getMessage()));
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * With a launch check, MSG_NEXT_STEP is scheduled for timeoutMs before the fragment is
     * committed, so the flow moves on after the display time. Otherwise the fragment is tagged
     * "slide" and nothing is scheduled. commitNowAllowingStateLoss commits synchronously even
     * after the activity's state is saved.
     */
    private void showFragment(boolean showLoading, SplashConfig splash) throws IllegalStateException {
        if (showLoading) {
            SplashScreenFragment fragment = SplashScreenFragment.newInstance(splash, controller, timeoutMs);
            postMessage(SplashController.MSG_NEXT_STEP, timeoutMs);
            activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.splash_fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container1, fragment)
                .commitNowAllowingStateLoss();
        } else {
            SplashScreenFragment fragment = SplashScreenFragment.newInstance(splash, controller);
            activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container1, fragment, "slide")
                .commitNowAllowingStateLoss();
        }
    }

    public SplashShownListener getShownListener() {
        return shownListener;
    }

    /**
     * Mode 3 picks randomly among all splashes; any other mode picks by type among local splashes.
     * Records "invalid" when there is nothing to pick from and "no_ad" when the pick returns null.
     */
    public SplashConfig pickSplash() {
        SplashConfig splash = null;
        SplashConfig[] splashes;
        if (getMode() == 3) {
            splashes = SplashManager.getAllSplashes();
        } else {
            splashes = SplashManager.getLocalSplashes();
        }
        if (splashes == null || splashes.length < 1) {
            controller.addFailReason("invalid");
        } else {
            if (getMode() == 3) {
                splash = SplashManager.pickRandomSplash(splashes);
            } else {
                splash = SplashManager.pickSplashByType(splashes);
            }
            if (splash == null) {
                controller.addFailReason("no_ad");
            }
        }
        return splash;
    }

    public void clearSplashCache() {
        SplashManager.clearCache();
    }

    public void recordResult(String result) {
        SplashManager.recordResult(result);
    }

    public void processUpdateSplashState(SplashConfig[] splashs) {
        Logger.logError("AdvertisementLog", "processUpdateSplashState : " + splashs);
        SplashManager.updateSplashState(splashs);
        SplashManager.saveSplashes(splashs);
    }

    public void setShownListener(SplashShownListener splashTypeListener) {
        this.shownListener = splashTypeListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setLaunchFinished(boolean launchFinished) {
        this.launchFinished = launchFinished;
    }

    public boolean isLaunchFinished() {
        return launchFinished;
    }

    /**
     * Removes the controller's queued messages and drops the reference, so later postMessage,
     * postSplashes and postDownloadResult calls do nothing.
     */
    public void release() {
        if (controller != null) {
            controller.removeCallbacksAndMessages(null);
            controller = null;
        }
        SplashManager.release();
    }

    /**
     * Called when the flow is done with the splash screen: from showLocal when nothing can be
     * picked, from dropLocal, and at each MSG_NEXT_STEP.
     */
    public interface SplashShownListener {
        void onShown();
    }
}
