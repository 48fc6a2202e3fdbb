/*
 * Runs as a started, never bound, Android service that turns the integer "service_type" extra of
 * each start intent into work. Most of that work runs in order on one private handler thread:
 * showing push notifications, fetching push or hot-news lists, creating a guest account, clearing
 * caches, updating hybrid content, reporting device signals and installing an APK. Shown
 * notifications are deduplicated through a map from notification-id strings to show times, which
 * is kept in the cache directory and pruned to seven days when saved. A local queue of push
 * messages is used up from the front, and a hot-news request is sent when it is empty. Static
 * accessors give helper classes such as the request and notification listeners access to private
 * state.
 */
package com.wellatro.news;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.util.DebugReportService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdActionHelper;
import unnamed.ApkInstaller;
import unnamed.AdConstants;
import unnamed.CommonBusinessModule;
import unnamed.AppConfig;
import unnamed.PushServiceListener;
import unnamed.ServiceStartTask;
import unnamed.ServiceStopTask;
import unnamed.ServiceNotificationListener;
import unnamed.LoginFinishedReceiver;
import unnamed.PushListRequest;
import unnamed.DocContentRequest;
import unnamed.PushNewsRequest;
import unnamed.PingApi;
import unnamed.GlobalDataCache;
import unnamed.Account2;
import unnamed.PushMessage;
import unnamed.ChannelUtil;
import unnamed.EncodingUtil;
import unnamed.FileUtil;
import unnamed.PushNotificationUtil;
import unnamed.ActivityLifecycleNotifier;
import unnamed.EventReporter;
import unnamed.TaskListener;
import unnamed.ThreadUtils;
import unnamed.GuestLoginPresenter;
import unnamed.EmulatorDetector;
import unnamed.DeviceIdentity;
import unnamed.LogHelper;
import unnamed.NetworkUtil;
import unnamed.PhoneNumberHelper;
import unnamed.RefreshThrottle;
import unnamed.SerializeUtil;
import unnamed.PrefStorage;
import unnamed.HybridUpdateManager;
import unnamed.ActionReporter;
import unnamed.AnalyticsHelper;

/**
 * Every message sent to handler runs on the single HandlerThread made in onCreate, so queued work
 * runs one item at a time, in the order it was sent.
 */
public class HipuService extends Service
{
  /**
   * showNotification posts every platform-6 (long-stay) notification under this fixed id, so each
   * one replaces the one before it.
   */
  public static final int TOP_NEWS_NOTIFICATION_ID = 8759;
  /**
   * showNotification posts every platform-7 (screen-on) notification under this fixed id.
   */
  public static final int SCREEN_ON_NEWS_NOTIFICATION_ID = 26214;
  public static final int XIAOMI_BADGER_NOTIFICATION_ID = 8760;
  /**
   * onStartCommand compares against these literal values rather than the constant names, so a
   * changed value here must also change there.
   */
  public static final int SERVICE_PUSH = 10;
  public static final int SERVICE_CLEAR = 20;
  public static final int UPDATE_SPLASH_SCREEN_IMAGE = 30;
  public static final int SERVICE_INIT_ACCOUNT = 40;
  public static final int SERVICE_INIT_PUSH = 50;
  public static final int SERVICE_APP_DOWNLOAD_CHECK = 60;
  public static final int SERVICE_SEND_LOG = 70;
  public static final int SERVICE_ALARM_INIT_PUSH = 80;
  public static final int SERVICE_ALARM_PUSH = 90;
  public static final int UPDATE_HYBRID_APP = 100;
  public static final int SERVICE_ANTI_SPAM = 110;
  public static final int SERVICE_GET_HOT_NEWS_LIST = 120;
  public static final int SERVICE_SCREEN_OFF_HOT_NEWS = 130;
  public static final int SERVICE_INSTALL_UPDATE = 140;
  /**
   * Types 2000 and 2001 are handled directly on the calling thread rather than through the
   * handler.
   */
  public static final int SERVICE_REMOVE_DISMISSED_NOTIFICATION = 2000;
  public static final int SERVICE_CLICKED_NOTIFICATION = 2001;
  public static final String ACTION_CREATE_ACCOUNT = "com.wellatro.create_account";
  private static final String TAG = HipuService.class.getSimpleName();
  /**
   * Assigned once in onCreate, which Android runs before any onStartCommand, so onStartCommand can
   * use it without a null check.
   */
  private volatile MessageHandler handler;
  private volatile Looper looper;
  private NotificationManager notificationManager;
  /**
   * One listener instance receives the results of every request this service dispatches: doc
   * content, push news and push list.
   */
  TaskListener requestListener = new PushServiceListener(this);

  /**
   * pickAndShowPush only ever removes the front item; the list is reachable from outside only
   * through getLocalPushList.
   */
  private List<PushMessage> localPushList;
  /**
   * Holds the id from PushNotificationUtil.getNotificationId for the last long-stay push, not the
   * fixed id it was posted under.
   */
  private int longStayNotifyId;
  private int screenOnNotifyId;

  /**
   * Set true just before a guest login starts; nothing in this class sets it back to false, so it
   * must be cleared from outside.
   */
  public boolean isCreatingGuestAccount = false;

  /**
   * Keys are decimal strings of notification ids, values are show times in milliseconds;
   * loadPushHistory only accepts a ConcurrentHashMap from disk.
   */
  private Map<String, Long> pushHistory = new ConcurrentHashMap<String, Long>();

  /**
   * Installed into PushNotificationUtil right before each notification is built.
   */
  private PushNotificationUtil.PushNotificationListener notificationCallback   = new ServiceNotificationListener(this);

  @Override
  public void onCreate()
  {
    LogHelper.logVerbose(TAG, "//////////// contoso service onActivityCreate called //////////// ");
    this.notificationManager = ((NotificationManager)getSystemService("notification"));
    this.localPushList = new ArrayList<PushMessage>();
    // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
    HandlerThread thread = new HandlerThread("contoso service", 10);
    thread.start();
    this.looper = thread.getLooper();
    this.handler = new MessageHandler(this.looper);

    // Startup work goes to a daemon thread, not handler, so it can overlap with the first queued
    // messages.
    ThreadUtils.postToDaemon(new ServiceStartTask(this));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Message msg = null;
    int serviceType = 0;
    // A null intent throws here; the catch leaves serviceType at 0, so no branch runs, but the ad
    // check below still does.
    try {
      serviceType = intent.getIntExtra("service_type", 0);
    } catch (Exception e1) {
    }
    LogHelper.logError("Push", "Hipu Service :" + serviceType);
    if (serviceType == 10) {
      PushMessage data = (PushMessage)intent.getSerializableExtra("pushdata");
      int pushPlatformId = intent.getIntExtra("push_platform", 0);
      // A push with neither title nor description is dropped; arg1 carries startId and arg2 the
      // platform code.
      if ((data != null) && ((data.title != null) || (data.description != null))) {
        msg = this.handler.obtainMessage(1002, data);
        msg.arg1 = startId;
        msg.arg2 = pushPlatformId;
        this.handler.sendMessage(msg);
      }
    } else if (serviceType == 20) {
      msg = this.handler.obtainMessage(1003);
      this.handler.sendMessage(msg);
    } else if (serviceType == 30) {
      msg = this.handler.obtainMessage(30);
      this.handler.sendMessage(msg);
    } else if (serviceType == 40) {
      boolean createNow = false;
      if (intent != null) {
        createNow = intent.getBooleanExtra("create_now", false);
      }
      // arg1 of 1 tells createGuestAccountIfNeeded to skip its three-day wait.
      msg = this.handler.obtainMessage(1004);
      msg.arg1 = (createNow ? 1 : 0);
      this.handler.sendMessage(msg);
    } else if (serviceType == 50) {
      msg = this.handler.obtainMessage(1005);
      this.handler.sendMessage(msg);
    } else if (serviceType == 60) {
      // Runs synchronously on the main thread, not through handler.
      AdActionHelper.checkAppInstallation();
    } else if (serviceType == 70) {
      msg = this.handler.obtainMessage(1006);
      this.handler.sendMessage(msg);
    } else if (serviceType == 80) {
      LogHelper.logVerbose("****", "++++++++++ trigger fetch push");
      if (RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.RECV_PUSH, true)) {
        if (AppConfig.pullPushEnabled) {
          Account2 account = GlobalDataCache.getInstance().getAccount();
          // With no logged-in user, the branch asks for immediate guest account creation instead
          // of fetching pushes.
          if ((account == null) || (account.userId <= 0L)) {
            msg = this.handler.obtainMessage(1004);
            msg.arg1 = 1;
            this.handler.sendMessage(msg);
          } else {
            // Field 11 is Calendar.HOUR_OF_DAY; the check accepts hours 9 through 20, so 08:59
            // (hour 8) is rejected, 20:59 passes and 21:00 is rejected.
            int currHour = Calendar.getInstance().get(11);

            // only pull pushes during daytime hours
            if ((currHour > 8) && (currHour < 21) && (HipuApplication.getInstance().mbEnablePush)) {
              triggerFetchPush();
            }
          }
        }

      }

      // Runs on every type-80 start, whether or not the throttle, config and hour checks passed.
      HipuApplication.getInstance().registXiaomiPushService();
    } else if (serviceType == 2000) {
      int deleteId = intent.getIntExtra("delete_id", -1);
      // The remove only runs when notifiedIds is non-null and non-empty and a delete_id was
      // supplied.
      if ((deleteId != -1) && (PushNotificationUtil.notifiedIds != null) && (PushNotificationUtil.notifiedIds.size() > 0)) {
        PushNotificationUtil.notifiedIds.remove(deleteId);
      }
    } else if (serviceType == 2001) {
      // Reports the click first, then opens the screen built for this push, if any.
      PushMessage pushDATA = (PushMessage)intent.getSerializableExtra("push_data");

      ActivityLifecycleNotifier.getInstance().onPushClicked(pushDATA);

      Intent nativeIntent = PushNotificationUtil.getLaunchIntent(getBaseContext(), pushDATA, 1);
      if (nativeIntent != null)
        startActivity(nativeIntent);
    }
    else if (serviceType == 100) {
      // The URL and md5 travel as a Pair; the update starts 5000 ms later and is lost if the
      // looper quits first.
      String downloadUrl = intent.getStringExtra("download_url");
      String md5 = intent.getStringExtra("md5");
      Pair downloaderParams = new Pair(downloadUrl, md5);
      LogHelper.logDebug(TAG, "Prepare to start hybrid update....");
      msg = this.handler.obtainMessage(100, downloaderParams);
      msg.obj = downloaderParams;
      this.handler.sendMessageDelayed(msg, 5000L);
    } else if (serviceType == 110) {
      msg = this.handler.obtainMessage(110);
      this.handler.sendMessage(msg);
    }
    else if (serviceType == 120) {
      msg = this.handler.obtainMessage(120);
      this.handler.sendMessage(msg);
    }
    else if (serviceType == 130) {
      msg = this.handler.obtainMessage(130);
      this.handler.sendMessage(msg);
    } else if (serviceType == 140) {
      msg = this.handler.obtainMessage(140);
      // The path is checked for emptiness and existence on the handler thread, not here.
      msg.obj = intent.getStringExtra("file_path");
      this.handler.sendMessage(msg);
    }
    // Runs after every start, including unknown or zero types; clearing the flag makes each
    // request trigger one check.
    boolean isAdServiceCalled = PrefStorage.getBoolean("ad_service_type", Boolean.valueOf(false));
    if (isAdServiceCalled) {
      LogHelper.logInfo(TAG, "Check ad app installation.");
      AdActionHelper.checkAppInstallation();
      PrefStorage.putBoolean("ad_service_type", false);
    }
    // 2 is START_NOT_STICKY: if the process is killed, the service is not restarted until the next
    // start call.
    return 2;
  }

  /**
   * These static wrappers give helper classes constructed with this service access to its private
   * fields and methods.
   */
  public static List getLocalPushList(HipuService service) {
    return service.localPushList;
  }
  public static void dispatchShowNotification(HipuService service, PushMessage pushDATA, int pushPlatform) {
    service.showNotification(pushDATA, pushPlatform);
  }

  public static void dispatchPickAndShowPush(HipuService service, boolean noMoreTop, int source) {
    service.pickAndShowPush(noMoreTop, source);
  }

  public static boolean dispatchIsInPushHistory(HipuService service, int notifyId) {
    return service.isInPushHistory(notifyId);
  }
  /**
   * Returns the value it stored, so a caller can assign and use the id in one expression.
   */
  public static int setLongStayNotifyId(HipuService service, int longStayNotifyId) {
    service.longStayNotifyId = longStayNotifyId;
    return longStayNotifyId;
  }

  public static void dispatchLoadPushHistory(HipuService service)
  {
    service.loadPushHistory();
  }

  public static int setScreenOnNotifyId(HipuService service, int screenOnNotifyId) {
    service.screenOnNotifyId = screenOnNotifyId;
    return screenOnNotifyId;
  }
  public static void dispatchSavePushHistory(HipuService service) {
    service.savePushHistory();
  }
  public static int getLongStayNotifyId(HipuService service) {
    return service.longStayNotifyId;
  }
  public static NotificationManager getNotificationManager(HipuService service) {
    return service.notificationManager;
  }
  public static int getScreenOnNotifyId(HipuService service) {
    return service.screenOnNotifyId;
  }

  @Override
  public void onDestroy()
  {
    LogHelper.logError(TAG, "//////////// contoso service stopped //////////// ");
    // Stop work goes to a daemon thread; quitting the looper then drops any queued or delayed
    // messages.
    ThreadUtils.postToDaemon(new ServiceStopTask(this));
    this.looper.quit();
  }

  @Override
  public IBinder onBind(Intent arg0)
  {
    // Binding is not supported; clients can only start the service.
    return null;
  }

  @TargetApi(11)
  private void showNotification(PushMessage pushDATA, int pushPlatform)
  {
    // Pushes accepted by onStartCommand with only a title stop here, since an empty description
    // returns.
    if ((pushDATA == null) || (TextUtils.isEmpty(pushDATA.description))) {
      return;
    }
    // pickAndShowPush writes lastPushDocid after showing, so the same doc id twice in a row is
    // skipped regardless of history; a null id also matches a null stored value.
    if (isSameAsLastPush(pushDATA)) {
      return;
    }
    int notifyId = PushNotificationUtil.getNotificationId(pushDATA);
    int idHash = 0;
    // idHash stays 0 when the id is empty; recordPushHistory uses it to drop an older entry stored
    // under the id's hash.
    if (!TextUtils.isEmpty(pushDATA.id)) {
      idHash = pushDATA.id.hashCode();
    }

    LogHelper.logDebug(TAG, "showing notification notifyId = " + notifyId + "  isInPushHistory = " + isInPushHistory(notifyId));
    // History is checked before building the notification and again after it is built.
    if (!isInPushHistory(notifyId)) {
      PushNotificationUtil.setPushListener(this.notificationCallback);
      Notification notifications = PushNotificationUtil.getNotification(getBaseContext(), pushDATA, pushDATA.title);

      if ((notifications != null) && (!isInPushHistory(notifyId))) {
        String type = null;
        // Codes 1, 2, 3 and 8 are external or pull sources; any other code leaves type null, so no
        // 3027 event is reported.
        if (pushPlatform == 1)
          type = "Umeng";
        else if (pushPlatform == 2)
          type = "Xiaomi";
        else if (pushPlatform == 3)
          type = "client-pull";
        else if (pushPlatform == 6)
        {
          type = "long-stay-notification";
          this.longStayNotifyId = notifyId;
        }
        else if (pushPlatform == 7)
        {
          type = "screen-on-notification";
          this.screenOnNotifyId = notifyId;
        }
        else if (pushPlatform == 8) {
          type = "Huawei";
        }

        if ((type != null) && (!"long-stay-notification".equalsIgnoreCase(type)) && (!"screen-on-notification".equalsIgnoreCase(type)))
        {
          ContentValues values = new ContentValues();
          values.put("source", type);
          values.put("PID", pushDATA.target.pushId);
          EventReporter.report(3027, values);
        }
        else if ("screen-on-notification".equalsIgnoreCase(type)) {
          AnalyticsHelper.trackEvent(null, "Screen_On_Push_Show");
        }

        // Example: a platform-6 push with notifyId 12345 is posted as 8759 and replaces the
        // earlier long-stay notice, while history records 12345.
        int finalNotifyId = notifyId;
        Log.d("Push", "notify id when notify" + finalNotifyId);
        // long-stay and screen-on notifications reuse fixed ids so they replace each other
        if (pushPlatform == 6)
          finalNotifyId = 8759;
        else if (pushPlatform == 7)
          finalNotifyId = 26214;
        this.notificationManager.notify(finalNotifyId, notifications);
        // Records the original id, so a repeat of the same content is still caught even when it
        // was posted under a fixed id.
        recordPushHistory(notifyId, idHash);
        // onPushShown is skipped for platforms 6 and 7, whose notifications use the fixed ids.
        if ((finalNotifyId != 8759) && (finalNotifyId != 26214)) {
          ActivityLifecycleNotifier.getInstance().onPushShown(pushDATA);
        }

        if (pushDATA.type.equals("news")) {
          requestNewsDetail(pushDATA.id);
        }
        // Messages whose type is neither supported nor top-news go to last_push, where only "news"
        // types are written; all others go to top_news.
        if (!PushNotificationUtil.isSupportedPushType(pushDATA.type) && !PushNotificationUtil.isTopNewsType(pushDATA.type))
          saveLastPush(pushDATA);
        else
          saveLastTopNews(pushDATA);
      }
    }
  }

  private boolean isSameAsLastPush(PushMessage pushDATA)
  {
    String lastDocid = PrefStorage.getString("lastPushDocid");
    return TextUtils.equals(pushDATA.id, lastDocid);
  }

  private void requestNewsDetail(String docid) {
    DocContentRequest request = new DocContentRequest(this.requestListener);
    request.requestAll().dispatch();
  }

  private void clearCachesAndStop()
  {
    // Level 4 caches are cleared, and the image-cache refresh is marked on every call.
    EncodingUtil.clearCache(4);

    FileUtil.clearCache(4);
    RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.CLEAR_IMAGE_CACHE);

    // Hybrid request cache entries older than one interval are removed only when that interval is
    // due, then the refresh time is updated.
    if (RefreshThrottle.isRefreshDue(RefreshThrottle.RefreshInterval.CLEAR_HYBRID_REQUEST_CACHE, false))
    {
      ChannelUtil.clearCacheBefore(System.currentTimeMillis() - RefreshThrottle.RefreshInterval.CLEAR_HYBRID_REQUEST_CACHE.intervalMillis);
      RefreshThrottle.markRefreshed(RefreshThrottle.RefreshInterval.CLEAR_HYBRID_REQUEST_CACHE);
    }
    stopSelf(); }

  private void createGuestAccountIfNeeded(boolean isLaunch) {
    Account2 account = GlobalDataCache.getInstance().getAccount();
    // A user with a positive id already exists, so the service stops without creating anything.
    if ((account != null) && (account.userId > 0L)) {
      stopSelf();
      return;
    }

    // unless requested right away, wait three days after the first boot
    if (!isLaunch) {
      // The first call stores the boot time. 259200000 ms is 72 hours, so a first boot at T
      // returns early until T plus 3 days.
      long firstBootTime = HipuApplication.getInstanceApplication().getSharedPreferences("hipu", Context.MODE_PRIVATE).getLong("app_first_boot", 0L);

      if (firstBootTime < 1L) {
        SharedPreferences.Editor editor = HipuApplication.getInstanceApplication().getSharedPreferences("hipu", Context.MODE_PRIVATE).edit();
        editor.putLong("app_first_boot", System.currentTimeMillis());
        editor.commit();
        firstBootTime = System.currentTimeMillis();
      }
      long timeDiff = System.currentTimeMillis() - firstBootTime;
      if (timeDiff < 259200000L) {
        return;
      }

    }

    // Returns while a creation is in progress or when offline; unlike the logged-in case, the
    // service is not stopped.
    if ((this.isCreatingGuestAccount) || (!NetworkUtil.isConnected())) {
      return;
    }
    this.isCreatingGuestAccount = true;
    GuestLoginPresenter guestLoginPresenter = new GuestLoginPresenter(null);
    guestLoginPresenter.setLoginListener(new LoginFinishedReceiver(this));
    guestLoginPresenter.createGuestAccount(true);
    LogHelper.logVerbose(TAG, "going to create guest account");
  }

  private void saveLastTopNews(PushMessage data) {
    if (data != null)
      SerializeUtil.writeObject(data, getLastTopNewsCacheFilePath());
  }

  public static void deleteLastTopNewsData(PushMessage data)
  {
    // The argument is not used; the file is removed whatever is passed.
    File file = new File(getLastTopNewsCacheFilePath());
    if (file.exists())
      file.delete();
  }

  public static PushMessage readLastTopNewsData()
  {
    // Returns null when the file is missing or holds anything other than a PushMessage.
    Object o = SerializeUtil.readObject(getLastTopNewsCacheFilePath());
    if (o == null)
      return null;
    if ((o instanceof PushMessage))
      return (PushMessage)o;
    return null;
  }

  private void saveLastPush(PushMessage data)
  {
    if (data != null) {
      // Only "news" pushes are written, together with a time that readLastPushData uses for its
      // expiry.
      boolean isNews = data.type.equals("news");
      if (isNews) {
        SerializeUtil.writeObject(data, getLastPushCacheFilePath());
        PrefStorage.putLong("last_push_time", System.currentTimeMillis());
      }
    }
  }

  public static void deleteLastPushData() {
    File file = new File(getLastPushCacheFilePath());
    if (file.exists())
      file.delete();
    // Resetting the time to 0 makes readLastPushData treat any later read as expired until a new
    // push is saved.
    PrefStorage.putLong("last_push_time", 0L);
  }

  public static PushMessage readLastPushData() {
    long lastPushTime = PrefStorage.getLong("last_push_time");
    // 28800000 ms is 8 hours: a push saved at 10:00 and read at 18:01 is deleted and null is
    // returned.
    if (System.currentTimeMillis() - lastPushTime > 28800000L) {
      deleteLastPushData();
      return null;
    }
    Object o = SerializeUtil.readObject(getLastPushCacheFilePath());
    if (o == null)
      return null;
    if ((o instanceof PushMessage))
      return (PushMessage)o;
    return null;
  }

  /**
   * All three files live in FileUtil's cache directory, so clearing that directory also loses push
   * history and the last pushes.
   */
  public static String getLastTopNewsCacheFilePath() {
    return FileUtil.getCacheDir() + "/top_news";
  }

  public static String getLastPushCacheFilePath() {
    return FileUtil.getCacheDir() + "/last_push";
  }
  public static String getPushHistoryFilePath() {
    return FileUtil.getCacheDir() + "/push_history";
  }

  private void loadPushHistory()
  {
    Object o = SerializeUtil.readObject(getPushHistoryFilePath());
    // Anything other than a ConcurrentHashMap on disk leaves the in-memory history unchanged.
    if ((o instanceof ConcurrentHashMap))
    {
      Set set = ((ConcurrentHashMap)o).entrySet();
      Iterator iterator = set.iterator();
      this.pushHistory.clear();
      while (iterator.hasNext()) {
        Map.Entry entry = (Map.Entry)iterator.next();
        Object key = entry.getKey();
        Object value = entry.getValue();
        // Entries whose key is not a String or whose value is not a Long are skipped.
        if (((key instanceof String)) && ((value instanceof Long)))
          this.pushHistory.put((String)key, (Long)value);
      }
    }
  }

  private void savePushHistory() {
    long curTime = System.currentTimeMillis();
    Map tempCacheToClean = new HashMap();
    Set cacheToRetain = new HashSet();
    try {
      // Keys are copied to a snapshot first so the map itself is not iterated while entries are
      // kept or dropped.
      cacheToRetain.addAll(this.pushHistory.keySet());
      Iterator iterator = cacheToRetain.iterator();
      while (iterator.hasNext()) {
        String entry = (String)iterator.next();
        long timestamp = this.pushHistory.get(entry).longValue();
        // 604800000 ms is 7 days; an entry shown 8 days ago is left out of the kept set and
        // removed by retainAll.
        if (curTime - timestamp < 604800000L)
          tempCacheToClean.put(entry, Long.valueOf(timestamp));
      }
      this.pushHistory.keySet().retainAll(tempCacheToClean.keySet());
      SerializeUtil.writeObject(this.pushHistory, getPushHistoryFilePath());
    }
    catch (ConcurrentModificationException e) {
    }
  }

  private boolean isInPushHistory(int notifyId) {
    // The lookup key is the decimal form of the id, for example -42 becomes "-42".
    return (this.pushHistory != null) && (this.pushHistory.containsKey(Integer.toString(notifyId)));
  }
  private void recordPushHistory(int notifyId, int idHash) { if (this.pushHistory != null) {
      // An entry keyed by the push id's hash is replaced by one keyed by the notification id.
      if (this.pushHistory.containsKey(Integer.toString(idHash))) {
        this.pushHistory.remove(Integer.toString(idHash));
      }
      this.pushHistory.put(Integer.toString(notifyId), Long.valueOf(System.currentTimeMillis()));

      // The whole map is rewritten to disk after every record, so history survives a service
      // restart without savePushHistory.
      SerializeUtil.writeObject(this.pushHistory, getPushHistoryFilePath());
    }
  }

  private void triggerFetchPush()
  {
    Message msg = null;
    // The fetch runs on the handler thread as message 90, which calls fetchPushApi.
    msg = this.handler.obtainMessage(90);
    this.handler.sendMessage(msg);
  }

  private void fetchPushApi()
  {
    PushNewsRequest request = new PushNewsRequest(this.requestListener);
    request.dispatch();
    LogHelper.logVerbose("****", "++++++++++ fetch push api called");
  }

  private void fetchHotNews(int pushPlatform)
  {
    PushListRequest request = new PushListRequest(this.requestListener);
    // Asks for items 0 to 10; the fields value embeds further fields= parameters so several fields
    // are requested in one value.
    request.addParam("cstart", Integer.toString(0));
    request.addParam("cend", Integer.toString(10));
    request.addParam("fields", "docid&fields=date&fields=title&fields=url&fields=image&fields=source&fields=comment_count");
    // The platform code travels with the request so the response can be shown under the same
    // platform.
    request.pushType = pushPlatform;
    request.dispatch();

    LogHelper.logDebug(TAG, "handleGetHotNews");
  }

  private void pickAndShowPush(boolean noMoreTop, int pushType)
  {
    // With push disabled, nothing is shown and nothing is fetched.
    if (!HipuApplication.getInstance().mbEnablePush) {
      return;
    }

    if (this.localPushList.size() > 0) {
      PushMessage data = this.localPushList.remove(0);

      // Screen-on pushes (platform 7) are shown without sound.
      if ((data != null) && (pushType == 7)) {
        data.soundEnabled = false;
      }
      LogHelper.logDebug(TAG, "picked from local, cache items left:" + this.localPushList.size());
      showNotification(data, pushType);
      // Storing the id makes isSameAsLastPush reject the same doc on the next attempt.
      PrefStorage.putString("lastPushDocid", data.id);
    }
    else if (!noMoreTop) {
      fetchHotNews(pushType);
      LogHelper.logDebug(TAG, "try to fetch from server");
    }
    else {
      LogHelper.logDebug(TAG, "no more top news");
    }
  }

  public static void launchService(Context context, Intent intent) {
    if (context != null)
      try {
        // A SecurityException from starting the service is swallowed; a null context does nothing.
        context.startService(intent);
      } catch (SecurityException e) {
      }
  }

  final class MessageHandler extends Handler
  {
    public MessageHandler(Looper looper)
    {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg)
    {
      // Codes 1002 to 1006 come from service types 10, 20, 40, 50 and 70; the other codes equal
      // their service types.
      switch (msg.what) {
      case 30:
        LogHelper.logVerbose("AdvertisementLog", "Download image in background service.");
        AdConstants.downloadImages();

        break;
      case 1002:
        PushMessage data = (PushMessage)msg.obj;
        int pushPlatform = msg.arg2;
        LogHelper.logVerbose(HipuService.TAG, "** receive push message");
        LogHelper.logVerbose(HipuService.TAG, "push type:" + data.type);
        if (data != null) {
          // Only supported types are shown; "debug" starts the debug report service and "ping"
          // with a non-empty id sends a ping.
          if (PushNotificationUtil.isSupportedPushType(data.type)) {
            HipuService.dispatchShowNotification(HipuService.this, data, pushPlatform);
          }
          if ("debug".equals(data.type))
            DebugReportService.launchFromPush(HipuService.this);
          else if (("ping".equals(data.type)) && 
            (!TextUtils.isEmpty(data.id)))
            new PingApi(data.id).dispatch();
        }
        else {
          LogHelper.logVerbose(HipuService.TAG, "**  push message date = null");
          // A null message stops the service.
          HipuService.this.stopSelf();
        }

        break;
      case 1003:
        HipuService.this.clearCachesAndStop();

        break;
      case 1004:
        HipuService.this.createGuestAccountIfNeeded(msg.arg1 == 1);

        break;
      case 1005:
        HipuApplication.getInstance().startPushQuery();

        break;
      case 100:
        Pair downloaderParams = (Pair)msg.obj;
        HybridUpdateManager.getInstance().startUpdate((String)downloaderParams.first, (String)downloaderParams.second);

        break;
      case 110:
        // Sends an anti-spam report with emulator, Xposed and root flags, CPU info, MAC, IMEI and
        // Android ID passed through xorEncode, and the last key.
        new ActionReporter.ActionBuilder(ActionMethod.INFO_ANTI_SPAM).setEmulator(EmulatorDetector.isEmulator(CommonBusinessModule.getInstance().getAppContext())).setExistXposed(EmulatorDetector.isXposedDetected()).setRoot(EmulatorDetector.isRooted()).setCpuArchitecture(PhoneNumberHelper.xorEncode(EmulatorDetector.getCpuInfo())).setMacId(PhoneNumberHelper.xorEncode(DeviceIdentity.getMacAddress())).setImei(PhoneNumberHelper.xorEncode(DeviceIdentity.getImei())).setAndroidId(PhoneNumberHelper.xorEncode(DeviceIdentity.getAndroidId())).setDid(CommonBusinessModule.getInstance().getLastKey()).send();
        break;
      case 120:
        // noMoreTop is false, so an empty queue fetches hot news for long-stay platform 6; case
        // 130 does the same for screen-on platform 7.
        HipuService.dispatchPickAndShowPush(HipuService.this, false, 6);
        break;
      case 130:
        HipuService.dispatchPickAndShowPush(HipuService.this, false, 7);
        break;
      case 1006:
        HipuApplication.getInstance().sendOffLineLogFileByAlarm();

        break;
      case 90:
        HipuService.this.fetchPushApi();

        break;
      case 140:
        String filePath = (String)msg.obj;

        // Installation is attempted only for a non-empty path to an existing file.
        if ((!TextUtils.isEmpty(filePath)) && (new File(filePath).exists())) {
          ApkInstaller.install(filePath, HipuService.this.getApplicationContext());
        }

        break;
      }
    }
  }
}
