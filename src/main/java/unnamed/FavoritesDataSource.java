/*
 * Reconciles a user's favorites between a local database store and a network API. fetchFavorites
 * either hands back cached items or reads the database off the UI thread into ReadObserver.
 * ReadObserver may then read the server and database and let MergeObserver diff the two lists into
 * added and removed sets. Those sets, the source lists and the counts are fields shared and
 * changed by that observer chain across io, computation and main threads. Tag and item edits are
 * forwarded to the network API with handler objects that hold this instance.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritesDataSource implements FavoriteCallbacks {
  private static FavoritesDataSource instance = null;
  final LocalFavoriteSource dbStore;
  final RemoteFavoriteSource netApi;

  // Prevent direct instantiation.
  private FavoritesDataSource(LocalFavoriteSource dbStore, RemoteFavoriteSource netApi) {
    this.dbStore = dbStore;
    this.netApi = netApi;
  }

  /**
   * Builds a new instance on the first call, or when the given store's user id differs from the
   * held store's; otherwise the passed sources are ignored and the existing ones kept.
   */
  public static FavoritesDataSource getInstance(LocalFavoriteSource dbStore, RemoteFavoriteSource netSate) {
    if (instance == null) {
      instance = new FavoritesDataSource(dbStore, netSate);
    } else {
      if (instance.dbStore.getUserId() != dbStore.getUserId()) {
        instance = new FavoritesDataSource(dbStore, netSate);
      }
    }
    return instance;
  }

  /**
   * Filled by the read sources before MergeObserver diffs them; diffFavorites removes the entries
   * it consumes, so these lists do not keep their contents after a merge.
   */
  List<NewsItem4> localFavorites = new ArrayList<>();
  List<NewsItem4> serverFavorites = new ArrayList<>();

  /**
   * Merge results: MergeObserver hands added to syncWithNetwork and removed to removeFromDb.
   */
  List<NewsItem4> added = new ArrayList<>();
  List<NewsItem4> removed = new ArrayList<>();

  Object lock = new Object();

  /**
   * Both are list sizes taken just before each diff; serverCount is later lowered by the removed
   * count and read by reportShown.
   */
  int localCount;
  volatile int serverCount;

  /**
   * database aware call. The IO operation will happen off UI thread callback.
   */
  public void fetchFavorites(final FavoriteCallbacks.FailureCallback callback, final ViewAliveCallback checker) {
    // The database is read again when the store reports dirty or the global changed flag is set;
    // otherwise the store's cached items go straight to the callback.
    if (dbStore.isDirty() || HipuApplication.sFavoriteChanged) {
      trace("getFavoritesEntry");
      // The read runs on an io thread, and ReadObserver gets the results on the main thread, where
      // it calls the callback.
      Observable.create(new DbReadSource(this)).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).
          subscribe(new ReadObserver(this, callback, checker));
    } else {
      dbStore.deliverCachedItems(callback);
    }
  }

  void trace(String msg) {
    // tracing is disabled
  }

  /**
   * Wraps DbReadSourceString for the given list as a String stream subscribed on io; MergeObserver
   * attaches CountConsumer or SyncAction to it.
   */
  Observable<String> removeFromDb(final List<NewsItem4> list) {
    return Observable.create(new DbReadSourceString(this, list)).subscribeOn(Schedulers.io());
  }

  /**
   * If the checker reports no change, it returns a StopFetchSource stream on the trampoline
   * scheduler. Otherwise it rewrites the stored tags and returns a PagedServerFetchSource stream
   * on io.
   */
  Observable<List<NewsItem4>> syncWithNetwork(final List<NewsItem4> list, final ViewAliveCallback checker) {
    Observable<List<NewsItem4>> hostTwo = null;
    if (!checker.isFavoriteChanged()) {
      hostTwo = Observable.create(new StopFetchSource(this)).subscribeOn(Schedulers.trampoline());
    } else {
      // The list must be non-empty here; both callers, MergeObserver case 1 and SyncAction, pass
      // added only when it has entries.
      long userId = list.get(0).userId;
      // The user's old tags are deleted before the network's current tags are saved under the same
      // user id, so the stored tags mirror netApi.tags.
      dbStore.deleteTagsForUser(userId);
      for (FavoriteEntry tag : netApi.tags) {
        tag.userId = userId;
        dbStore.saveTag(tag);
      }
      hostTwo = Observable.create(new PagedServerFetchSource(this, list, checker)).subscribeOn(Schedulers.io());
    }
    return hostTwo;
  }

  Observable<String> networkOnlyRead(int flag) {
    trace("networkOnlyIdProcess");
    Observable obs  = Observable.create(new FirstRequestSource(this))
        .subscribeOn(Schedulers.io());
    return  obs;
  }


  final Observable dbOnlyRead(int flag) {
    trace("dbReadOutProcess");
    return Observable.create(new ClearAndFetchSource(this)).subscribeOn(Schedulers.io());
  }

  public void loadFavorites(FavoriteCallbacks.UiCallback callback) {
    dbStore.loadTags(callback);
  }

  /**
   * This and the next three methods forward to the network API, wrapping the arguments and the
   * caller's callback in a handler object that also holds this instance.
   */
  public void updateItem(final NewsItem4 favorite,
                         final List<FavoriteEntry> added, final List<FavoriteEntry> removed, final ListCallback callback) {
    netApi.updateItemTags(favorite, added, removed, new UpdateCallback(this, added, favorite, removed, callback));
  }

  public void mergeFavorites(final List<NewsItem4> favorites, final MergeCallback callback) {
    netApi.deleteItems(favorites, new MergeResultHandler(this, callback));
  }

  public void uploadFavorites(final List<NewsItem4> favorites,
                              final List<FavoriteEntry> add,
                              final ListCallback callback) {
    netApi.addTagsToItems(favorites, add, new FavoriteMergeCallback(this, add, favorites, callback));
  }

  public void uploadFavorite(final List<NewsItem4> favorites,
                             final FavoriteEntry remove,
                             final ListCallback callback) {
    netApi.removeTagFromItems(favorites, remove, new TagSaveCallback(this, favorites, remove, callback));
  }

  // reads the local database and hands the result to the callback on the UI thread
  void loadLocalAndShow(FavoriteCallbacks.FailureCallback callback) {
    trace("localDBLoadAndShowFavoritesOnUIThread");
    // ServerFetchSource runs on io and FirstPageConsumer receives its emissions on the main
    // thread; the caller gets no handle on the stream, and results reach the UI only through the
    // callback.
    Observable.create(new ServerFetchSource(this)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new FirstPageConsumer(this, callback)).subscribe();
  }

  /**
   * Matches items by uid, ignoring case. A local item missing from the server, or present with a
   * different updateTime, goes into added; a changed one also goes into removed. Server-only
   * leftovers go into removed. Example: local [a@1, b@2, c@3] and server [b@2, c@4, d@5] give
   * added [a, c] and removed [c, d].
   */
  static void diffFavorites(List<NewsItem4> added, List<NewsItem4> removed,
                            List<NewsItem4> server, List<NewsItem4> local) {
    while (local.size() != 0 && server.size() != 0) {
      NewsItem4 fav = local.get(0);  // iterate till cut it to zero.
      int j = 0;
      boolean both = false;
      boolean same = false;
      for (; j < server.size(); ++j) {
        NewsItem4 favN = server.get(j);
        if (favN.uid.equalsIgnoreCase(fav.uid)) {
          both = true;
          if (favN.updateTime.equalsIgnoreCase(fav.updateTime)) {
            same = true;
          }
          break;
        }
      }
      if (both) {
        if (!same) {
          added.add(fav);
          removed.add(fav);
        }
        local.remove(0);
        // Both matched entries are dropped, so whatever is left in server after the loop has no
        // local match.
        server.remove(j);
      } else {
        added.add(fav);
        local.remove(0);
      }
    }
    if (local.size() == 0) {
      if (server.size() != 0) { // in server list but not local list
        removed.addAll(server);
      }
    } else {
      // The loop stops as soon as either list empties, so when the server runs out first, every
      // remaining local item is added.
      if (server.size() == 0) {
        if (local.size() != 0) { // in local list but not server list, sync it
          added.addAll(local);
        }
      }
    }
  }

  /**
   * Points the store at the current account's user id; nothing happens when no store is set.
   */
  public void refreshCount() {
    if (dbStore != null) {
      dbStore.setUserId(UserManager.getInstance().getAccount().userId);
    }
  }

  /**
   * Sends a favoriteListShown event with the status, a relation label comparing the two counts,
   * and localCount rounded down to tens. Example: localCount 57 and serverCount 0 give count "50+"
   * and relation "ServerIsLarger_Shown0".
   */
  void reportShown(String status, boolean error) {
    HashMap<String, String> eventParams = new HashMap<>();
    eventParams.put("status", status + (error? "_ErrorDetected" : ""));
    String relation;
    if (localCount > serverCount) {
      relation = "ServerIsLarger";
    } else if (localCount == serverCount) {
      relation = "ServerEquals";
    } else {
      relation = "ServerIsLess";
    }
    if (serverCount == 0) {
      relation += "_Shown0";
    }
    eventParams.put("relation", relation);
    String count;
    // Counts of 9800 and above share one bucket, and 0 gets its own label without the plus sign.
    if (localCount >= 9800) {
      count = "9800+";
    } else if (localCount == 0) {
      count = "0";
    } else {
      count = String.valueOf(localCount / 10 * 10) + "+";
    }
    eventParams.put("count", count);
    AnalyticsHelper.trackEventMap(null, "favoriteListShown", eventParams);
  }

  /**
   * Supplied to fetchFavorites and carried through ReadObserver and MergeObserver into
   * syncWithNetwork.
   */
  public interface ViewAliveCallback {
    boolean isFavoriteChanged();
  }
}
