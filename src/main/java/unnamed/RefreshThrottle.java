/*
 * Throttles periodic jobs by storing each job's last run time, in wall-clock milliseconds, in the
 * "hipu" shared preferences file. Each enum constant pairs a preference key with a minimum
 * interval. Callers ask isRefreshDue or isChannelRefreshDue before a job and call markRefreshed or
 * markChannelRefreshed once it starts. A stored 0, which is also the default for a missing key,
 * means there is no record. Most checks then record the current time and return the caller's
 * initial state, so the interval counts from the first query rather than from a real run.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class RefreshThrottle {

   public enum RefreshInterval {
      /**
       * The trailing L makes only the last multiplication long. 30*24*3600 is 2,592,000 as an int,
       * and times 1000L gives 2,592,000,000 ms (30 days), a value that would overflow an int.
       */
      LOGIN("last_login", 30 * 24 * 3600 * 1000L),
      GROUP_LIST("last_user_channel_list", 4 * 3600 * 1000L),
      /**
       * 24 hours times 2, so 172,800,000 ms.
       */
      CHECK_UPDATE("last_check_update", 24 * 3600 * 1000L * 2),
      CACULATE_CACHE("caculate_cache_size", 15 * 60 * 1000L),
      POPULAR_NEWS("last_popular_news", 60 * 60 * 1000L),
      FAVORITE_LIST("last_favorite_list", 2 * 3600 * 1000L),
      POPULAR_NEWS_CACHE("cache_popular_news", 2 * 24 * 3600 * 1000L),
      HOT_NEWS("last_hot_news", 1 * 3600 * 1000L),
      POPULAR_CHANNELS("last_popular_channels", 1 * 3600 * 1000L),
      CLEAR_IMAGE_CACHE("clear_image_cache", 12 * 3600 * 1000L),
      HTML_TEMPLATE_UPDATE("html_template_update", 2 * 24 * 3600 * 1000L),
      REPORT_LOCATION("report_location", 7 * 24 * 3600 * 1000L),
      BIND_XIAOMI_PUSH_TOKEN("bind_push_token", 6 * 60 * 1000L),
      EXECUTE_PENDING_OPERATION("execute_pending_op", 1 * 60 * 1000L),
      AD_APP_INSTALL_CHECK("app_install_check", 2* 3600 * 1000L),
      CHN_LIST_UPDATE("chn_list_update", 3600 * 1000L),
      FETCH_MESSAGE_LIST("fetch_message_list", 20 * 60 * 1000L),
      BIND_UMENG_PUSH_TOKEN("bind_umeng_push_token", 6 * 60 * 1000L),
      EXPLORE_DATA_REFRESH("explore_data_updated", 1 * 3600 * 1000L),
      RECV_PUSH("recv_push", 12 * 3600 * 1000L),
      ABTEST_UPDATE("abtest", 24 * 3600 * 1000L),
      PHONE_NUMBER("pInfo", 7 * 24 * 3600 * 1000L),
      WEATHER_ADDR("weather_addr", 4 * 3600 * 1000L),
      CLEAR_HYBRID_REQUEST_CACHE("hybrid_http_cache", 2 * 3600 * 1000L),
      APPX_UPDATED_CONFIG("appx_updated_config", 3 * 3600 * 1000L),
      SEND_APP_LIST("send_app_list", 24 * 3600 * 1000L),
      REC_APP_LIST("recommend_app_list", 24 * 3600 * 1000L),
      BIND_LOCATION_API("bind_location", 60 * 60 * 1000L),
      SYNC_SERVER_TIME("sync_server_timestamp", 5 * 60 * 1000L),
      INDIVIDUAL_CHANNEL("last_channel_news", 60 * 60 * 1000L),
      REFRESH_USER_FOLLOWING("refresh_user_following", 24 * 60 * 60 * 1000L),
      OPPO_ACC_CHECK("check_oppo_acc", 5 * 60 * 1000L),
      OPPO_UPDATE_CHECK("check_oppo_update", 60 * 1000L),
      REFRESH_INSTALLED_APPS("refresh_installed_apps", 7 * 24 * 60 * 60 * 1000L),
      HEROES_DATA("heroes_data", 24 * 60 * 60 * 1000L),
      THIRD_SERVICE("third_service", 1 * 24 * 60 * 60 * 1000L),
      ;

      /**
       * Must stay unique across constants, since every key shares the one preferences file.
       */
      public String key;
      public long intervalMillis;

      RefreshInterval(String key, long intervalMillis) {
         this.key = key;
         this.intervalMillis = intervalMillis;
      }
   }

   /**
    * After a refresh action is started, you should call this method to record refresh time
    *
    * @param interval The refresh interval entry defined in RefreshInterval enum
    */
   public static void markRefreshed(RefreshInterval interval) {
      recordRefreshTime(interval.key);
   }

   /**
    * Checks if a channel refresh action is due
    *
    * @param channelId    The target channel id
    * @param initialState The initial state if last refresh time unknown
    * @return true if channel is due to refresh, false otherwise
    */
   public static boolean isChannelRefreshDue(String channelId, boolean initialState) {
      // For channel "42" the key is "42_last_channel_news". A check does not record a run, except
      // the first one with no stored time, which records now and returns initialState. After that
      // the channel is due once more than an hour has passed, and it stays due until
      // markChannelRefreshed.
      String key = channelId + "_" + RefreshInterval.INDIVIDUAL_CHANNEL.key;
      long lastRefreshTime = readRefreshTime(key);
      if (lastRefreshTime == 0) {
         recordRefreshTime(key);
      } else {
         long interval = System.currentTimeMillis() - lastRefreshTime;
         initialState = (interval > RefreshInterval.INDIVIDUAL_CHANNEL.intervalMillis);
      }
      return initialState;
   }

   public static void markChannelRefreshed(String channelId) {
      recordRefreshTime(channelId + "_" + RefreshInterval.INDIVIDUAL_CHANNEL.key);
   }

   /**
    * POPULAR_NEWS ignores initialState and gives false on its first check. LOGIN also depends on
    * the signed-in account. REFRESH_USER_FOLLOWING is due when there is no record, and it records
    * nothing. Every other constant uses the shared elapsed-time check with the caller's
    * initialState.
    */
   public static boolean isRefreshDue(RefreshInterval interval, boolean initialState) {
      switch (interval) {
         case POPULAR_NEWS:
            initialState = isIntervalElapsed(interval, false);
            break;
         case LOGIN:
            initialState = isLoginRefreshDue();
            break;
         case REFRESH_USER_FOLLOWING:
            initialState = isFollowingRefreshDue();
            break;
         default:
            initialState = isIntervalElapsed(interval, initialState);
            break;
      }

      return initialState;
   }

   /**
    * clear() empties the whole file, including per-channel keys and any other values in it, before
    * the four zeros are written. A zero then reads as no record. apply() writes to disk
    * asynchronously.
    */
   public static void clearRefreshTimes() {
      SharedPreferences sp = AppConfig.getInstance().getApplication().getSharedPreferences("hipu", Context.MODE_PRIVATE);
      SharedPreferences.Editor ed = sp.edit();
      ed.clear();
      ed.putLong(RefreshInterval.LOGIN.key, 0L);
      ed.putLong(RefreshInterval.GROUP_LIST.key, 0L);
      ed.putLong(RefreshInterval.POPULAR_NEWS.key, 0L);
      ed.putLong("last_favorite_update", 0L);
      ed.apply();
   }

   private static void recordRefreshTime(String name) {
      SharedPreferences sp = AppConfig.getInstance().getApplication().getSharedPreferences("hipu", Context.MODE_PRIVATE);
      SharedPreferences.Editor ed = sp.edit();
      ed.putLong(name, System.currentTimeMillis());
      ed.apply();
   }

   private static void saveRefreshTime(String name, long time) {
      SharedPreferences sp = AppConfig.getInstance().getApplication().getSharedPreferences("hipu", Context.MODE_PRIVATE);
      SharedPreferences.Editor ed = sp.edit();
      ed.putLong(name, time);
      ed.apply();
   }

   /**
    * Zero makes the next check for this constant behave as a first check.
    */
   public static void resetRefreshTime(RefreshInterval interval) {
      saveRefreshTime(interval.key, 0L);
   }

   private static boolean isIntervalElapsed(RefreshInterval interval, boolean initialState) {
      long lastRefreshTime = readRefreshTime(interval.key);
      if (lastRefreshTime == 0) {
         recordRefreshTime(interval.key);
      } else {
         // A clock set backwards gives a negative difference, so nothing is due until the clock
         // passes the recorded time plus the interval.
         long interval2 = System.currentTimeMillis() - lastRefreshTime;
         initialState = (interval2 > interval.intervalMillis);
      }
      return initialState;
   }

   private static long readRefreshTime(String name) {
      SharedPreferences sp = AppConfig.getInstance().getApplication().getSharedPreferences("hipu", Context.MODE_PRIVATE);
      return sp.getLong(name, 0);
   }

   /**
    * No account, a negative user id, or a cookie shorter than 3 characters forces a login refresh.
    * Otherwise the 30-day interval applies, and its first check gives false.
    */
   private static boolean isLoginRefreshDue() {
      Account2 user = UserManager.getInstance().getAccount();
      if (user == null || user.userId < 0) {
         return true;
      }

      String cookie = UserManager.getInstance().getCookie();
      if (cookie == null || cookie.length() < 3) {
         return true;
      }

      return isIntervalElapsed(RefreshInterval.LOGIN, false);
   }

   private static boolean isFollowingRefreshDue() {
      RefreshInterval interval = RefreshInterval.REFRESH_USER_FOLLOWING;
      long lastRefreshTime = readRefreshTime(interval.key);
      // Unlike isIntervalElapsed, a missing time is not recorded here, so the check stays true
      // until markRefreshed stores one.
      if (lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime > interval.intervalMillis) {
         return true;
      } else {
         return false;
      }
   }

}
