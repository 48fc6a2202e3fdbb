/*
 * Keeps app-wide state in a lazily created singleton: the user's account, cookie and channel data,
 * cached news lists, deleted and visited document ids, push counters and a small in-memory article
 * cache. init2 must run before the first getInstance, because the constructor throws without it
 * and also loads visited documents from disk. Callers read most data straight from public fields.
 * restoreCaches loads persisted state once per instance, and saveAllData writes lists, deleted
 * ids, push counters and visited docs back through ObjectStore files and PrefsUtil.
 * clearOldAccountData wipes stored account data and replaces the singleton through reset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.RecommendChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class GlobalDataCache {

	// cached data, serialized to files
	// for fast access
	private static CommonBusinessModule appContext;
	/**
	 * volatile, so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile GlobalDataCache instance;

	private static final String TAG = GlobalDataCache.class.getSimpleName();
	public boolean bestListDirty, hotListDirty;
	public long lastRefreshTime;
	public LinkedList<Channel> channelHistory;
	public LinkedList<Object> pendingList;
	public ArrayList<NewsItem2> bestNewsList;
	public ArrayList<NewsItem2> hotNewsList;

	/**
	 * addDeletedDocId clears the whole set once it holds more than 199 ids, which keeps it small.
	 */
	public HashSet<String> deletedDocIds = new HashSet<String>(200);
	public List<UserInfo2> followingFriends = new ArrayList<UserInfo2>();
	public String sessionId;
	/**
	 * saveBestNews and saveHotNews write only while these flags are set and clear them afterwards,
	 * so callers must set them after changing the lists.
	 */
	public boolean bestDirty;
	public boolean hotDirty;
	public boolean followingDirty;
	// 消息中心新闻推送数量
	public int newPushCount;
	public boolean hasNewPush;

	public LinkedList<Channel> recentArticles;
	/**
	 * Values are weak references, so a cached article can be garbage collected, after which
	 * lookups return null.
	 */
	private volatile HashMap<String, WeakReference<Channel>> articleCache;
	private String cookie;
	private volatile Account2 account;
	private volatile ChannelManager userData;
	public boolean isLoading;

	public int lastPushIndex = -1;

	private String pendingReferrer;
	private boolean visitedOverflow;
	/**
	 * Maps a document id to a holder of its content type, and is saved to and loaded from the
	 * "visitedDocsv3" file.
	 */
	public HashMap<String, ValueHolder> visitedDocs;
	/**
	 * Makes restoreCaches run only once per instance; reset builds a new instance on which it is
	 * false again.
	 */
	private boolean restored;
    // 推荐type
    private RecommendChannel recommendChannel;


	private GlobalDataCache() {
		articleCache = new HashMap<String, WeakReference<Channel>>(30);
		// Runs after articleCache is created but before any disk loading, so a missing init2 fails
		// before any file is read.
		checkInitialized();
		recentArticles = new LinkedList<Channel>();

        loadVisitedDocs();
	}


	private static void checkInitialized() {
		if (appContext == null) {
			throw new IllegalStateException(
					"Initization error. Must call init()");
		}
	}

	/**
	 * Must run before getInstance; the module stored here later supplies the Application for
	 * SharedPreferences and a listener used when restoring channels.
	 */
	public static void init2(CommonBusinessModule commonBusinessModule){
        appContext = commonBusinessModule;
    }

	public static GlobalDataCache getInstance() {
		// The unlocked read skips the lock once the instance exists; the second check inside the
		// lock stops two threads from each building one.
		if (instance == null) {
			synchronized (GlobalDataCache.class) {
				if (instance == null) {
					instance = new GlobalDataCache();
				}
			}
		}
		return instance;
	}

	/**
	 * Drops the current instance, builds a fresh one and writes its state to disk.
	 * forceSaveUserData writes even empty channel data, and saveAllData(false) saves the new
	 * instance's lists without clearing them first.
	 */
	public static void reset() {
		instance = null;
		instance = new GlobalDataCache();
		instance.forceSaveUserData();
		instance.saveAllData(false);
	}

	/**
	 * Creates the instance if needed, then replaces its account with the one loaded from
	 * preferences and reloads the cookie.
	 */
	public static void restoreAccount() {
		if (instance == null) {
			getInstance();
		}
		Account2 acc = Account2.loadFromPrefs();
		instance.account = acc;
		instance.loadCookie();
		LogHelper.logE(TAG, "restore acvd:" + acc.userId);
		LogHelper.logE(TAG, "restore acnm:" + acc.username);
	}

	/**
	 * Runs only once per instance: it loads the user's channel data and deleted ids, then drops
	 * the in-memory lists and the article cache and reads the push counters from preferences.
	 */
	public void restoreCaches() {
		if (!restored) {
			restored = true;
			restoreUserData();
			loadDeletedDocs();
			// loadDeletedDocs keeps the existing set when the file is missing or of the wrong
			// type, so this only covers a set that is already null.
			if (deletedDocIds == null) {
				deletedDocIds = new HashSet<String>(600);
			}
			// reset state
			bestListDirty = false;
			hotListDirty = false;
			channelHistory = null;
			pendingList = null;
			hotNewsList = null;
			followingFriends = null;
			articleCache.clear();
			recentArticles = new LinkedList<Channel>();
			newPushCount = PrefsUtil.getInt("push_new_count");
			hasNewPush = PrefsUtil.getBoolean("has_new_push");
		}
	}

	/**
	 * With clearAll true the lists are set to null first, so best and hot news are not written,
	 * because their save methods skip null lists. Visited docs are saved last, and saveVisitedDocs
	 * may empty them first.
	 */
	public void saveAllData(boolean clearAll) {
		if (clearAll){
			clearLists();
		}
		saveAllLists();
		saveDeletedDocs();
		PrefsUtil.put("push_new_count", newPushCount);
		PrefsUtil.put("has_new_push", hasNewPush);

		saveVisitedDocs();
	}

	/**
	 * Without force nothing is written while the channel JSON is empty. A copy holding only
	 * lastSyncTime and channelJson is saved to "userDatav3", then the live object's JSON is
	 * cleared.
	 */
	private void saveUserData(boolean force) {
		ChannelManager data = getUserData();
		if (!force && TextUtils.isEmpty(data.channelJson)) {
			return;
		}

		// backup and save
		ChannelManager backupData2 = new ChannelManager();
		backupData2.lastSyncTime = data.lastSyncTime;
		backupData2.channelJson = data.channelJson;
		ObjectStore.save(backupData2, FileUtil.getDataDir()
				+ "/userDatav3");
		data.clearChannelJson();
		LogHelper.logE(TAG, "save user data to file success");
	}

	/**
	 * A ConcurrentModificationException during the save is caught and ignored, so that save is
	 * simply skipped; trySaveUserData does the same.
	 */
	public void forceSaveUserData() {
		try {
			saveUserData(true);
		} catch (ConcurrentModificationException e) {
		}
	}

	public void trySaveUserData() {
		try {
			saveUserData(false);
		} catch (ConcurrentModificationException e) {
		}
	}

	/**
	 * Sets articleCache and recentArticles to null as well; cacheArticle rebuilds the cache on
	 * demand, and getCachedArticle returns null until then.
	 */
	private void clearLists() {
		bestNewsList = null;
		hotNewsList = null;
		channelHistory = null;
		recentArticles = null;
		articleCache = null;
		if (pendingList != null) {
			pendingList.clear();
		}
		pendingList = null;
		followingFriends = null;
	}

	public void setUserData(ChannelManager data) {
		userData = data;
	}

	/**
	 * Picks or creates the ChannelManager for the account's userId; its lastSyncTime field holds
	 * the user id the data belongs to.
	 */
	public ChannelManager getUserData() {
		ChannelManager ucd = null;
		Account2 acc = getInstance().getAccount();
		if (acc != null) {
			ucd = getInstance().getUserDataById(getInstance().account.userId);
			if (ucd == null) {
				ucd = new ChannelManager();
				ucd.lastSyncTime = acc.userId;
				getInstance().setUserData(ucd);
			}
		}

		return ucd;
	}

	/**
	 * A negative uid gives null. Otherwise it restores from disk if nothing is loaded, returns the
	 * data whose lastSyncTime equals uid, and else replaces it with a new empty ChannelManager,
	 * e.g. going from user 5 to user 7 drops user 5's data held in memory.
	 */
	public synchronized ChannelManager getUserDataById(long uid) {
		if (uid < 0) {
			return null;
		} else {
			if (userData == null) {
				restoreUserData();
			}
			if (userData != null && uid == userData.lastSyncTime) {
				return userData;
			} else {
				// new user,create a new object
				userData = new ChannelManager();
				userData.lastSyncTime = uid;
				return userData;
			}
		}
	}

	public void saveBestNews() {
		if (bestNewsList != null && bestDirty) {
			String filename = FileUtil.getDataDir() + "/bestNewsListv3";
			ObjectStore.save(bestNewsList, filename);
			bestDirty = false;
		}
	}

	public void saveUgcList(List<UgcItem> list) {
		if (list != null) {
			ObjectStore.save(list, FileUtil.getDataDir() + "/ugcListv3");
		}
	}

	/**
	 * The cast checks only that the object is an ArrayList, not its element types; a failed cast
	 * is ignored and the old list is kept.
	 */
	public void loadBestNews() {
		Object obj = ObjectStore.load(FileUtil.getDataDir() + "/bestNewsListv3");
		if (obj != null) {
			try{
				bestNewsList = (ArrayList<NewsItem2>) obj;
			}catch(Exception e){
			}
		}
	}

	public void saveHotNews() {
		if (hotNewsList != null && hotDirty) {
			String filename = FileUtil.getDataDir() + "/hotNewsListv3";
			ObjectStore.save(hotNewsList, filename);
			hotDirty = false;
		}
	}

	public void saveFollowing() {
		if (followingFriends != null && followingDirty) {
			String filename = FileUtil.getDataDir() + "followingFriendsv3";
			ObjectStore.save(followingFriends, filename);
			followingDirty = false;
		}
	}

	public void loadHotNews() {
		Object obj = ObjectStore.load(FileUtil.getDataDir() + "/hotNewsListv3");
		if (obj != null) {
			try {
				hotNewsList = (ArrayList<NewsItem2>) obj;
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A missing file or a wrong type keeps the current set.
	 */
	public void loadDeletedDocs() {
		Object obj = ObjectStore.load(FileUtil.getDataDir() + "/deletedDocListv3");
		if (obj != null) {
			try {
				deletedDocIds = (HashSet<String>) obj;
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
	}

	public void saveDeletedDocs() {
		if (deletedDocIds == null) {
			return;
		}
		String filename = FileUtil.getDataDir() + "/deletedDocListv3";
		ObjectStore.save(deletedDocIds, filename);
	}

	public void saveAllLists() {
		saveBestNews();
		saveHotNews();
		trySaveUserData();
		LogHelper.logE(TAG, "save user data to file success");
	}

	public void restoreUserData() {
		LogHelper.logI("pat", "GlobalDataCache restore called once");
		Object obj = ObjectStore.load(FileUtil.getDataDir() + "/userDatav3");
		ChannelManager channelData = null;
		try {
			if (obj != null) {
				channelData = (ChannelManager) obj;
				// userData is assigned before loadChannelsFrom, so it holds the loaded object even
				// if loading its channels then throws.
				userData = channelData;
				channelData.loadChannelsFrom(appContext.getSecondaryListener());

				LogHelper.logI(TAG, "restore user data from file success : "
						+ channelData);
				LogHelper.logI(
						TAG,
						"after restore, the group list is : "
								+ userData.getChannels());
			} else {
				LogHelper.logI(TAG, "restore user data from file failed");
			}
		} catch (Exception e) {
			DebugConfig.report(false, e);
			LogHelper.logI(TAG, "fall to user cache file not exist case");
		}

	}

	/**
	 * Only articles with an id and at least one item are cached. Access locks on the singleton
	 * instance, which getCachedArticle uses too.
	 */
	public void cacheArticle(Channel article) {
		if (article == null || TextUtils.isEmpty(article.channelId)
				|| article.items == null || article.items.size() < 1) {
			return;
		}
		synchronized (instance) {
			if (articleCache == null) {
				articleCache = new HashMap<String, WeakReference<Channel>>(30);
			}
			// Once 30 entries exist the whole map is cleared before adding, so the 31st article
			// starts a new map holding one entry.
			if (articleCache.size() > 29) {
				articleCache.clear();
			}
			articleCache.put(article.channelId, new WeakReference<Channel>(
					article));
		}
	}

	/**
	 * The key must be the article's channelId, as stored by cacheArticle.
	 */
	public Channel getCachedArticle(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		synchronized (instance) {
			if (articleCache == null) {
				return null;
			}
			WeakReference<Channel> obj = articleCache.get(url);
			return obj != null ? obj.get() : null;
		}
	}

	/**
	 * Falls back to SharedPreferences when the cookie is null or empty, so the result can still be
	 * null.
	 */
	public String getCookie() {
		if (TextUtils.isEmpty(cookie)) {
			loadCookie();
		}
		return cookie;
	}

	/**
	 * Writes to preferences only when the value changes; passing null while a cookie exists stores
	 * null.
	 */
	public void setCookie(String cookie) {
		if (this.cookie == null || !this.cookie.equals(cookie)) {
			this.cookie = cookie;
			saveCookie();
		}
	}

	private void saveCookie() {
		SharedPreferences sp = appContext.getApplication()
				.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("cookie", this.cookie);
		// Every save also records the current time in milliseconds under "last_login".
		editor.putLong("last_login", new Date().getTime());
		editor.apply();
	}

	private void loadCookie() {
		SharedPreferences sp = appContext.getApplication()
				.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		this.cookie = sp.getString("cookie", null);
	}

	/**
	 * Kept in the same "cookie" preferences file as the cookie; it reads 0 when never set.
	 */
	public long getDiffTime() {
		SharedPreferences sp = appContext.getApplication()
				.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		return sp.getLong("diffTime", 0);
	}

	public void setDiffTime(long diffTime) {
		SharedPreferences sp = appContext.getApplication()
				.getSharedPreferences("cookie", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("diffTime", diffTime);
		editor.apply();
	}

	// user account, such as name and id
	public Account2 getAccount() {
		// Loads from preferences on first use and substitutes a new empty Account2 when nothing is
		// stored.
		if (account == null) {
			synchronized (this) {
				account = Account2.loadFromPrefs();
				if(account == null){
					account = new Account2();
				}
			}
		}
		return account;
	}

	public void setAccount(Account2 account) {
		// A null argument is replaced with a new Account2, so this setter never stores null.
		if (account == null) {
			this.account = new Account2();
		} else {
			this.account = account;
		}
	}

	/**
	 * Clears the stored account, deletes the cached profile image and the best-news and UGC files,
	 * resets push state and the other stores, then calls reset. Any caller still holding the old
	 * instance keeps its old fields.
	 */
	public void clearOldAccountData() {
		LogHelper.logI(TAG, "clearOldAccountData called");
		Account2.clearStoredAccount();

		if (account != null) {
			if (account.profileUrl != null) {
				String fileName = FileUtil
						.getCachedFilePath(account.profileUrl, 0);
				try {
					File f = new File(fileName);
					if (f.exists()) {
						f.delete();
					}
				} catch (Exception e) {
				}
			}
		}
		account = null;
		if (bestNewsList != null) {
			bestNewsList.clear();
		}

		String filename = FileUtil.getDataDir() + "/bestNewsListv3";
		File file = new File(filename);
		if (file.exists()) {
			file.delete();
		}

		filename = FileUtil.getDataDir() + "/ugcListv3";
		file = new File(filename);
		if (file.exists()) {
			file.delete();
		}

		// Writes only if bestDirty is still set, in which case the list emptied above is written
		// back to the file just deleted.
		this.saveBestNews();

        newPushCount = 0;
        hasNewPush = false;
		bestListDirty = false;
		userData = null;

        AccountCache.clear();
        AccountStore.clear();
        PrefsUtil.clear();

		reset();
	}

	public void addDeletedDoc(NewsItem2 item) {
		if (item != null) {
			addDeletedDocId(item.docId);
		}
	}

	public void addDeletedDocId(String id) {
		if (!TextUtils.isEmpty(id)) {
			if (deletedDocIds == null) {
				deletedDocIds = new HashSet<String>(200);
			}
			// Once more than 199 ids are stored the set is cleared before adding, so it holds at
			// most 200.
			if (deletedDocIds.size() > 199) {
				deletedDocIds.clear();
			}
			deletedDocIds.add(id);
		}
	}

	public boolean isNotDeleted(NewsItem2 item) {
		// Relies on deletedDocIds being non-null; the field starts non-null and restoreCaches
		// recreates it when it is null.
		return !deletedDocIds.contains(item.docId);
	}


    public boolean isVisited(String docId) {
		return visitedDocs.containsKey(docId);
	}

	public void markVisited(String docId, String contentType) {
		// Past 600 entries the flag is set, but the map keeps growing until saveVisitedDocs clears
		// it all before writing.
		if (!visitedOverflow && visitedDocs.size() > 600) {
			visitedOverflow = true;
		}
		if (visitedDocs.containsKey(docId)) {
			visitedDocs.get(docId).value = contentType;
		} else {
			visitedDocs.put(docId, new ValueHolder(contentType));
		}
	}

	private void saveVisitedDocs() {
		if (visitedOverflow) {
			visitedDocs.clear();
		}
		String filename = FileUtil.getDataDir() + "/visitedDocsv3";
		ObjectStore.save(visitedDocs, filename);
	}

	private void loadVisitedDocs() {
		Object obj = ObjectStore.load(FileUtil.getDataDir() + "/visitedDocsv3");
		if (obj != null) {
			try {
				visitedDocs = (HashMap<String, ValueHolder>) obj;
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}

		// When the file is missing or the cast fails, a new empty map is used, so visitedDocs is
		// non-null once the constructor has run.
		if(visitedDocs == null){
			visitedDocs = new HashMap<String, ValueHolder>();
		}
	}

    /**
     * Hands out the referrer once and clears it to "", so a second call returns "" until
     * setPendingReferrer runs again.
     */
    public String popPendingReferrer() {
		String ret = "";
		if (!TextUtils.isEmpty(pendingReferrer)) {
			ret = this.pendingReferrer;
			this.pendingReferrer = "";
		}
		return ret;
	}

	public void setPendingReferrer(String referrer) {
		this.pendingReferrer = referrer;
	}

	public RecommendChannel getRecommendChannel() {
		return recommendChannel;
	}

    public void setRecommendChannel(RecommendChannel recommendChannel) {
        this.recommendChannel = recommendChannel;
    }
}
