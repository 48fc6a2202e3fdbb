/*
 * Drives the splash-ad launch flow as a state machine on the main looper. checkLaunchScreen starts
 * an API request through SplashPresenter with a fetch timeout. The API result and its timeout
 * race, as do an image download and its timeout: whichever is handled first pushes a new state
 * onto stateStack, so the one handled second finds an unexpected top and is discarded. Each path
 * ends in one of two ways. Either a splash is shown through the presenter, or canGoNextScreen is
 * set, a FailReportTask reports the collected failReasons and the shown listener is called. The
 * session type and shown listener must be set before checkLaunchScreen so the presenter and the
 * end of the flow see them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.wellatro.ad.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SplashController extends Handler {
    // 消息类型，同时作为状态压入stateStack
    static final int MSG_CHECK_LAUNCH_SCREEN = 9001;
    static final int MSG_NO_SPLASH = 9002;
    static final int MSG_FETCH_API_RESULT = 9004;
    static final int MSG_SHOW_SPLASH = 9006;
    static final int MSG_NO_LOCAL_SPLASH = 9007;
    static final int MSG_FETCH_IMAGE = 9008;
    static final int MSG_FAIL_REASON = 9010;
    static final int MSG_FETCH_API_TIMEOUT = 10000;
    static final int MSG_FETCH_IMAGE_TIMEOUT = 10001;
    static final int MSG_NEXT_STEP = 10002;
    static final int MSG_FETCH_API_RESULT_RIGHT_NOW = 10004;
    static final int MSG_FETCH_IMAGE_RESULT = 10005;

    private static final String TAG = SplashController.class.getSimpleName();

    /**
     * Milliseconds from startTime to the API result, set by onFetchResult and -1 until then;
     * tryShow passes it on for reporting.
     */
    private volatile long apiResponseTime = -1;
    /**
     * It is 0 when the picked splash already has a local image and the measured download time
     * after a successful fetch. Otherwise it stays -1.
     */
    private volatile long imageDownloadTime = -1;
    /**
     * Wall-clock start of the current check, set in startCheck. The image timeout is what remains
     * of waitingTimeMs after it, and apiResponseTime is measured from it.
     */
    private long startTime;
    private SplashPresenter splashPresenter;
    private final Object lock = new Object();
    /**
     * The constructor sets it true and startCheck sets it false; the failure paths and a
     * non-pending MSG_NEXT_STEP set it back to true.
     */
    private volatile boolean canGoNextScreen = false;
    int sessionType;
    private long fetchTimeoutMs;
    private long waitingTimeMs;
    private long imageRequestTime = -1;
    /**
     * When true, MSG_NEXT_STEP still calls the shown listener but leaves canGoNextScreen
     * unchanged.
     */
    private boolean pending = false;
    /**
     * History of states for one check. Its top decides whether a late result or timeout is still
     * wanted, and checkLaunchScreen and dismissLaunchScreen clear it.
     */
    private Stack<Integer> stateStack = new Stack<>();
    /**
     * Short reason codes such as "timeout", "no_ad" or "download_fail", appended in order,
     * duplicates included, and read as a whole by FailReportTask.
     */
    List<String> failReasons;
    private SplashReporter reporter;

    /**
     * True between checkLaunchScreen and dismissLaunchScreen. The presenter reads it to choose the
     * timed fragment, which schedules MSG_NEXT_STEP, over the untimed one.
     */
    private boolean launchChecking = false;

    /**
     * The super call binds the handler to the main looper, so every queued message is handled on
     * the UI thread. Both timeouts are read from AdConfig once, here.
     */
    public SplashController(FragmentActivity activity) {
        super(Looper.getMainLooper());
        splashPresenter = new SplashPresenter(activity, this);
        apiResponseTime = -1;
        imageDownloadTime = -1;
        startTime = -1;
        canGoNextScreen = true;
        imageRequestTime = -1;
        pending = false;
        failReasons = new ArrayList<>();
        fetchTimeoutMs = AdConfig.getInstance().getFetchTimeoutMs();
        waitingTimeMs = AdConfig.getInstance().getWaitingTimeMs();
        reporter = AdvertisementManager.getInstance().getStatistics();
        Logger.logDebug("AdvertisementLog", "---Start---\nSetting: Fetch time = " + fetchTimeoutMs + "ms" +
            ", waitingTime = " + waitingTimeMs + "ms");
    }

    public void setCanGoNextScreen(boolean value) {
        Logger.logVerbose("AdvertisementLog", "setCanGoNextScreen:" + value);
        canGoNextScreen = value;
    }

    public boolean canGoNextScreen() {
        Logger.logVerbose("AdvertisementLog", "canGoNextScreen:" + canGoNextScreen);
        return canGoNextScreen;
    }

    /**
     * Removes every queued message, including pending timeouts and MSG_NEXT_STEP, then lets the
     * presenter drop its controller reference.
     */
    public void release() {
        removeCallbacksAndMessages(null);
        splashPresenter.release();
    }

    public void setSessionType(int type) {
        sessionType = type;
        splashPresenter.setMode(type);
    }

    public void setLaunchFinished(boolean isLaunchFinished) {
        splashPresenter.setLaunchFinished(isLaunchFinished);
    }

    public boolean isLaunchFinished() {
        return splashPresenter.isLaunchFinished();
    }

    public int getMode() {
        return splashPresenter.getMode();
    }

    public void setShownListener(SplashPresenter.SplashShownListener splashTypeListener) {
        splashPresenter.setShownListener(splashTypeListener);
    }

    /**
     * Clearing first means states from an earlier run cannot satisfy any top-of-stack check. The
     * check message runs inline (see sendMessage), so the API request and its timeout are issued
     * before this returns.
     */
    public void checkLaunchScreen() {
        AdPerfMonitor.mark("launch_totaltime", "checkLaunchScreen");
        AdPerfMonitor.start("launch_totaltime");
        stateStack.clear();
        launchChecking = true;
        sendNow(MSG_CHECK_LAUNCH_SCREEN);
    }

    /**
     * With the stack empty, showLocal's guard does not match and it picks a local splash. Because
     * launchChecking is false, a splash shown this way gets the untimed fragment.
     */
    public void dismissLaunchScreen() {
        stateStack.clear();
        launchChecking = false;
        sendNow(MSG_NO_SPLASH);
    }

    public boolean isLaunchChecking() {
        return launchChecking;
    }

    /**
     * Clearing pending before posting makes the resulting MSG_NEXT_STEP set canGoNextScreen to
     * true.
     */
    public void finishWaiting() {
        pending = false;
        sendEmptyMessage(MSG_NEXT_STEP);
    }

    public void notifyPending(boolean pending) {
        this.pending = pending;
        sendEmptyMessage(MSG_NEXT_STEP);
    }

    /**
     * Unlike notifyPending, posts nothing; the value only matters at the next MSG_NEXT_STEP.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void requestFetch(final String url) {
        sendEmptyMessage(MSG_FAIL_REASON);
    }


    /**
     * Through this method MSG_CHECK_LAUNCH_SCREEN is not queued: it is pushed and started on the
     * caller's thread. Every other type is queued with the given delay and an optional payload,
     * e.g. the presenter's MSG_FETCH_API_TIMEOUT after fetchTimeoutMs.
     */
    protected void sendMessage(int what, Object object, long delay) {
        if (what == MSG_CHECK_LAUNCH_SCREEN) {
            stateStack.push(MSG_CHECK_LAUNCH_SCREEN);
            startCheck(fetchTimeoutMs);
        } else {
            Message msg = obtainMessage();
            msg.what = what;
            if (object != null) {
                msg.obj = object;
            }
            sendMessageDelayed(msg, delay);
        }
    }

    protected void sendDelayed(int what, long delay) {
        sendMessage(what, null, delay);
    }

    protected void sendNow(int what) {
        sendMessage(what, null, 0);
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg != null) {
            Logger.logError("AdvertisementLog", "need to handle message : " + msg.what + " at thread : " + ThreadUtils.currentThreadInfo() + " at timestamp : " + System.currentTimeMillis());
            switch (msg.what) {
                // Reached only when this message is sent through Handler's own send methods, since
                // the sendMessage overload runs it inline.
                case MSG_CHECK_LAUNCH_SCREEN:
                    stateStack.push(MSG_CHECK_LAUNCH_SCREEN);
                    startCheck(fetchTimeoutMs);
                    break;
                case MSG_NO_SPLASH:
                    showLocal();
                    break;
                case MSG_FETCH_API_RESULT:
                    handleSplashResponse(msg.obj);
                    break;
                case MSG_SHOW_SPLASH:
                    // Passes the configured fetch timeout and waiting time together with the
                    // measured apiResponseTime and imageDownloadTime, all used for the show
                    // report.
                    tryShow((SplashConfig) msg.obj, startTime, fetchTimeoutMs, waitingTimeMs, apiResponseTime, imageDownloadTime);
                    break;
                case MSG_NO_LOCAL_SPLASH:
                    stateStack.push(MSG_NO_LOCAL_SPLASH);
                    dropLocal();
                    break;
                case MSG_FETCH_IMAGE:
                    stateStack.push(MSG_FETCH_IMAGE);
                    // The image timeout is the part of waitingTimeMs left since startTime: 3000 ms
                    // waiting with 1200 ms elapsed gives 1800 ms. A negative remainder is treated
                    // as zero by sendMessageDelayed, so the timeout is handled almost at once.
                    fetchImage((SplashConfig) msg.obj, waitingTimeMs - System.currentTimeMillis() + startTime);
                    break;
                case MSG_FAIL_REASON:
                    stateStack.push(MSG_FAIL_REASON);
                    failWithReason((String) msg.obj);
                    break;
                case MSG_FETCH_API_TIMEOUT:
                case MSG_FETCH_IMAGE_TIMEOUT:
                // The two timeouts and the post-display step share handleTimeout, which tells them
                // apart by msg.what.
                case MSG_NEXT_STEP:
                    handleTimeout(msg.what, 0);
                    break;
                case MSG_FETCH_API_RESULT_RIGHT_NOW:
                    // An arg1 of 1 marks a successful API call.
                    onFetchResult((SplashConfig[]) msg.obj, msg.arg1 == 1);
                    break;
                case MSG_FETCH_IMAGE_RESULT:
                    // Any payload that is not a SplashConfig, null included, counts as a failed
                    // download.
                    if (msg.obj instanceof SplashConfig) {
                        onImageResult((SplashConfig) msg.obj);
                    } else {
                        onImageResult(null);
                    }
                    break;
            }
        }
    }

    /**
     * The state is pushed before processing, so an API timeout handled later finds it on top and
     * is discarded. A payload that is not an array is processed as null, which leads to dropLocal.
     */
    private void handleSplashResponse(Object obj) {
        stateStack.push(MSG_FETCH_API_RESULT);
        if (obj instanceof SplashConfig[]) {
            processSplashes((SplashConfig[]) obj);
        } else {
            processSplashes(null);
        }
    }

    /**
     * startTime is set before the presenter sends the request and posts MSG_FETCH_API_TIMEOUT
     * after timeoutMs. Both apiResponseTime and the image waiting budget therefore count from this
     * call.
     */
    public void startCheck(long timeoutMs) {
        Logger.logVerbose("AdvertisementLog", "checkLaunchScreen. Time counter started");
        canGoNextScreen = false;
        splashPresenter.updateLaunchTime();
        startTime = System.currentTimeMillis();
        splashPresenter.startCheck(timeoutMs);
        AdPerfMonitor.mark("launch_totaltime", "processCheckSplashState");
        AdPerfMonitor.start("launch_totaltime");
    }

    /**
     * Always returns null; the outcome reaches callers only through messages and the shown
     * listener.
     */
    public SplashConfig showLocal() {
        // If the top is already MSG_NO_SPLASH or MSG_SHOW_SPLASH, a local pick or a show is
        // already under way, so a repeated MSG_NO_SPLASH does nothing.
        if (stateStack.size() > 0 && (stateStack.peek() == MSG_NO_SPLASH || stateStack.peek() == MSG_SHOW_SPLASH)) {
            Logger.logVerbose("AdvertisementLog", "Already enter " + stateStack.peek());
        } else {
            Logger.logVerbose("AdvertisementLog", "showLocalSplashScreens");
            stateStack.push(MSG_NO_SPLASH);
            // pickSplash itself records "invalid" or "no_ad" when it returns null.
            SplashConfig splash = splashPresenter.pickSplash();
            if (splash != null) {
                Logger.logVerbose("AdvertisementLog", "Found local image path for aid " + splash.getAdId());
                // The show is queued rather than run inline. When it runs, the top is
                // MSG_NO_SPLASH, which does not trip tryShow's guard.
                sendMessage(MSG_SHOW_SPLASH, splash, 0);
            } else {
                canGoNextScreen = true;
                notifyDone();
                if (splashPresenter != null && splashPresenter.getShownListener() != null) {
                    splashPresenter.getShownListener().onShown();
                }
            }
            SplashManager.markLocalShown();
            // The splash cache is cleared only when an API timeout happened earlier in this run,
            // and only after the local pick above has used it.
            if (stateStack.contains(MSG_FETCH_API_TIMEOUT)) {
                splashPresenter.clearSplashCache();
            }
        }
        return null;
    }

    /**
     * The guard drops a duplicate MSG_SHOW_SPLASH when one was already handled. A false result
     * from the presenter (no activity, a finishing activity, or an exception) ends the flow as a
     * failure, without calling the shown listener.
     */
    public boolean tryShow(SplashConfig splash, long splashLoadStartTime, long fetchApiDuration, long downloadImageDuration, long fetchApiResult, long fetchImageResult) {
        boolean showed = false;
        if (stateStack.size() > 0 && stateStack.peek() == MSG_SHOW_SPLASH) {
            Logger.logVerbose("AdvertisementLog", "Already enter " + stateStack.peek());
        } else {
            if (Logger.getLevel() <= Log.VERBOSE) {
                Logger.logVerbose("AdvertisementLog", "Show splash aid:" + splash.getAdId() + ", show time = " + splash.getDuration() + "ms");
            }
            stateStack.push(MSG_SHOW_SPLASH);
            showed = splashPresenter.tryShowSplash(splash, splashLoadStartTime, fetchApiDuration, downloadImageDuration, fetchApiResult, fetchImageResult);
            if (!showed) {
                canGoNextScreen = true;
                notifyDone();
            }

        }
        return showed;
    }

    /**
     * Path for a null or empty API list: it records "empty", reports, clears the cache and calls
     * the shown listener. release() then removes every queued message, so no pending timeout or
     * MSG_NEXT_STEP runs afterwards.
     */
    public void dropLocal() {
        Logger.logVerbose("AdvertisementLog", "No return data, drop all local data.");
        addFailReason("empty");
        canGoNextScreen = true;
        notifyDone();
        splashPresenter.clearSplashCache();
        if (splashPresenter != null && splashPresenter.getShownListener() != null) {
            splashPresenter.getShownListener().onShown();
        }
        release();
    }

    /**
     * The presenter records the reason, then the flow is ended and reported like other failures,
     * without calling the shown listener.
     */
    public void failWithReason(String reason) {
        splashPresenter.recordResult(reason);
        canGoNextScreen = true;
        notifyDone();
    }

    public void fetchImage(SplashConfig splash, long timeoutMs) {
        splashPresenter.showDebugMessage(R.string.ad_debug_msg_splash_image_download_message, splash.getAdId());
        Logger.logVerbose("AdvertisementLog", "Try to fetch image in " + timeoutMs + "ms.");
        Logger.logVerbose("AdvertisementLog", "Image of splash does not existed. Download image immediately.");
        // Stored so that onImageResult can turn it into imageDownloadTime.
        imageRequestTime = System.currentTimeMillis();
        SplashStats.recordFetchStart(imageRequestTime);
        splashPresenter.fetchImage(splash, timeoutMs);
    }

    /**
     * Chooses the first real-time splash the presenter accepts, otherwise a shuffled local splash.
     * reportCode 1 marks that "invalid" was already recorded, so "no_ad" is not added too.
     * Example: a non-empty list with no acceptable splash and no local splashes adds "invalid",
     * reports 402 and sends MSG_NO_SPLASH.
     */
    public void processSplashes(SplashConfig[] splashs) {
        int reportCode = 0;
        if (splashs == null || splashs.length <= 0) {
            stateStack.push(MSG_NO_LOCAL_SPLASH);
            dropLocal();
            return;
        }

        // The received list updates stored state and is saved before any pick is made from it.
        splashPresenter.processUpdateSplashState(splashs);

        SplashConfig pickSplash = splashPresenter.pickValidSplash(splashs);

        if (pickSplash != null) {
            Logger.logVerbose("AdvertisementLog", "Found real time splash = " + pickSplash.getAdId());
            splashPresenter.showDebugMessage(R.string.ad_debug_msg_splash_show_debug_message, pickSplash.getAdId());
        } else {
            Logger.logVerbose("AdvertisementLog", "No real time splash found. Shuffle a local splash.");
            SplashConfig[] localSplashs = SplashManager.getLocalSplashes();
            if (localSplashs == null || localSplashs.length < 1) {
                addFailReason("invalid");
                reportCode = 1;
            } else {
                pickSplash = SplashManager.pickShuffled(localSplashs);
            }
        }
        if (pickSplash != null) {
            SplashStats.recordCacheable(pickSplash.isCacheable());
            // An image already on disk is shown at once, with imageDownloadTime 0 and report 401.
            if (pickSplash.getLocalImagePath() != null) {
                SplashStats.recordLocalShown(false);
                Logger.logVerbose("AdvertisementLog", "Found local image path for aid " + pickSplash.getAdId());
                imageDownloadTime = 0;
                sendMessage(MSG_SHOW_SPLASH, pickSplash, 0);
                if (reporter != null) {
                    reporter.reportFetchResult(401);
                }
            } else {
                // Real-time (display type 1) and non-cacheable splashes download their image
                // within the waiting budget (400). A cacheable splash without an image falls back
                // to a local splash (403).
                if (pickSplash.getDisplayType() == 1 || !pickSplash.isCacheable()) {
                    SplashStats.recordLocalShown(true);
                    sendMessage(MSG_FETCH_IMAGE, pickSplash, 0);
                    if (reporter != null) {
                        reporter.reportFetchResult(400);
                    }
                } else {
                    SplashStats.recordLocalShown(false);
                    if (reporter != null) {
                        reporter.reportFetchResult(403);
                    }
                    sendNow(MSG_NO_SPLASH);
                }
            }
        } else {// (pickSplash == null)
            if (reportCode == 0) {
                addFailReason("no_ad");
            }
            if (reporter != null) {
                reporter.reportFetchResult(402);
            }
            sendNow(MSG_NO_SPLASH);
        }
    }

    /**
     * A timeout acts only if its request is still the newest state. Pushing the timeout state then
     * makes the late result fail its own top check in onFetchResult or onImageResult.
     */
    public void handleTimeout(int result, long threadId) {
        if (result == MSG_FETCH_API_TIMEOUT) {
            // Stack.peek throws EmptyStackException on an empty stack, so this expects a state
            // pushed by checkLaunchScreen.
            if (stateStack.peek() != MSG_CHECK_LAUNCH_SCREEN) {
                Logger.logVerbose("AdvertisementLog", "Disguard state " + result);
            } else {
                SplashStats.recordApiResult(System.currentTimeMillis(), 3);
                stateStack.push(result);
                splashPresenter.showDebugMessage(R.string.ad_debug_msg_splash_fetch_time_exceed_message);
                addFailReason("timeout");
                sendNow(MSG_NO_SPLASH);
            }
        } else if (result == MSG_FETCH_IMAGE_TIMEOUT) {
            // The image timeout and the success branch of onImageResult both hold lock while they
            // change this state.
            synchronized (lock) {
                if (stateStack.peek() != MSG_FETCH_IMAGE) {
                    Logger.logVerbose("AdvertisementLog", "Disguard state " + result);
                } else {
                    SplashStats.recordImageResult(System.currentTimeMillis(), 3);
                    splashPresenter.showDebugMessage(R.string.ad_debug_msg_splash_waiting_time_exceed_message, waitingTimeMs);
                    stateStack.push(result);
                    addFailReason("download_timeout");
                    if (reporter != null) {
                        reporter.reportTiming(200, imageDownloadTime);
                    }
                    sendNow(MSG_NO_SPLASH);
                }
            }
        } else if (result == MSG_NEXT_STEP) {
            Logger.logInfo("AdvertisementLog", "Splash screen has shown. Start to load main activity.");
            if (!pending) {
                canGoNextScreen = true;
            }
            if (splashPresenter != null && splashPresenter.getShownListener() != null) {
                splashPresenter.getShownListener().onShown();
            }
        }
    }

    /**
     * Accepts the result only while MSG_CHECK_LAUNCH_SCREEN is still on top, that is, before the
     * fetch timeout pushed its state. With startTime 1000 and a response at 1350, apiResponseTime
     * is 350 ms.
     */
    public void onFetchResult(SplashConfig[] result, boolean succeed) {
        AdPerfMonitor.mark("launch_totaltime", "fireGetSplashEvent");
        AdPerfMonitor.start("launch_totaltime");
        if (stateStack.peek() == MSG_CHECK_LAUNCH_SCREEN) {
            stateStack.push(MSG_FETCH_API_RESULT_RIGHT_NOW);
            apiResponseTime = System.currentTimeMillis() - startTime;
            if (succeed) {
                if (reporter != null) {
                    reporter.reportApiResult(301);
                }
                Logger.logDebug("AdvertisementLog", "Fetch API response time(success) = " + apiResponseTime + "ms");
                handleSplashResponse(result);
            } else {
                if (reporter != null) {
                    reporter.reportApiResult(300);
                }
                Logger.logDebug("AdvertisementLog", "Fetch API response time(failed) = " + apiResponseTime + "ms");
                splashPresenter.showDebugMessage(R.string.ad_debug_msg_splash_fetch_error_message);
                // A failed call skips processSplashes, so the stored splash list is neither
                // updated nor dropped.
                sendNow(MSG_NO_SPLASH);
            }
        } else {
            Logger.logDebug("AdvertisementLog", "Already exceed get api timeout, disguard this state : " + MSG_FETCH_API_RESULT_RIGHT_NOW);
        }
    }

    public void onImageResult(SplashConfig splash) {
        // Only a result arriving while MSG_FETCH_IMAGE is on top counts. After an image timeout
        // the top is MSG_FETCH_IMAGE_TIMEOUT and the result is only logged.
        if (stateStack.peek() == MSG_FETCH_IMAGE) {
            stateStack.push(MSG_FETCH_IMAGE_RESULT);
            // 1 marks a downloaded image and 2 a failed download, matching the values recorded for
            // the API result.
            int reportResult = (splash == null ? 2 : 1);
            SplashStats.recordImageResult(System.currentTimeMillis(), reportResult);
            if (splash == null) {
                addFailReason("download_fail");
                sendNow(MSG_NO_SPLASH);
                if (reporter != null) {
                    reporter.reportTiming(201, -1);
                }
            } else {
                synchronized (lock) {
                    // Measured from imageRequestTime, set in fetchImage: a request at 5000
                    // finishing at 5600 gives 600 ms.
                    imageDownloadTime = System.currentTimeMillis() - imageRequestTime;
                    Logger.logDebug("AdvertisementLog", "Downloaded image time = " + imageDownloadTime + "ms");
                    Logger.logVerbose("AdvertisementLog", "Download image success, show it now");
                    sendMessage(MSG_SHOW_SPLASH, splash, 0);
                    if (reporter != null) {
                        reporter.reportTiming(202, imageDownloadTime);
                    }
                }
            }
        } else {
            Logger.logDebug("AdvertisementLog", "Already exceed fetch image timeout, disguard this state : " + MSG_FETCH_IMAGE_RESULT);
        }
    }


    public void addFailReason(String reason) {
        Logger.logInfo("AdvertisementLog", "Add fail reason : " + reason);
        failReasons.add(reason);
        Logger.logInfo("AdvertisementLog", "After adding reason, the list now is : " + failReasons.toString());
    }


    /**
     * FailReportTask reads failReasons and sessionType when it runs, not when posted, so reasons
     * added in between are included.
     */
    public void notifyDone() {
        ThreadUtils.postToDaemon(new FailReportTask(this));

    }
}
