/*
 * Server-backed favorite source. It turns item and tag objects into uid and tag-name lists for
 * UserApi requests and leaves each response to a dedicated callback class. One lazily created
 * instance is shared. FavoriteListCallback fills its public tags list during a full load, and
 * setUidFilter decides which kind of load loadTags performs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RemoteFavoriteSource implements FavoriteCallbacks
  {
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static RemoteFavoriteSource instance = null;

  private static long lastSyncTime = 0;

  /**
   * uids to fetch in full. An empty filter means a full load of every liked uid.
   */
  private List<String> uidFilter = new ArrayList<>();
  public List<FavoriteEntry> tags = new ArrayList<>();
  
  
  public static RemoteFavoriteSource getInstance ()
    {
    if (instance == null)
      instance = new RemoteFavoriteSource();
    return instance;
    }

  public void setUidFilter (List<String> newFilter)
    {
    // Replaces the filter contents; a null argument leaves the filter empty.
    uidFilter.clear();
    if (newFilter != null)
      uidFilter.addAll(newFilter);
    }
  
  public void loadTags (FailureCallback callback)
    {
    // Example: an empty filter clears tags and calls fetchLikedUids with fullLoad true, so items
    // carry only a uid and a timestamp. A filter of two uids calls fetchLikedNews for those two
    // with full parsing.
    boolean paging = (uidFilter.size() == 0);
    if (paging)
      tags.clear();
    FavoriteListCallback listCallback = new FavoriteListCallback(this, callback, paging);
    if (paging)
      UserApi.fetchLikedUids(listCallback);
    else
      UserApi.fetchLikedNews(uidFilter, listCallback);
    }

  public void updateItemTags (NewsItem4 item,
                              List<FavoriteEntry> adds,
                              List<FavoriteEntry> removes,
                              ListCallback callback)
    {
    // Sends tag names, not tag uids, for one item. ItemTagsFetchCallback rebuilds the resulting
    // tag list.
    List<String> addNames = new ArrayList<>();
    List<String> removeNames = new ArrayList<>();

    for (FavoriteEntry add : adds)
      addNames.add(add.text);
    for (FavoriteEntry remove : removes)
      removeNames.add(remove.text);

    List<String> uids = new ArrayList<>();
    uids.add(item.uid);
    
    UserApi.updateLikes(uids, addNames, removeNames, new ItemTagsFetchCallback(this, callback));
    }

  public void deleteItems (List<NewsItem4> items, MergeCallback callback)
    {
    List<String> uids = new ArrayList<>();
    
    for (NewsItem4 item : items)
      uids.add(item.uid);

    // Deletion goes through fetchDislikedUids. DeleteItemsCallback hands the original items back
    // as deleted on success or as failed on error.
    UserApi.fetchDislikedUids(uids, new DeleteItemsCallback(this, callback, items));
    }
  
  public void addTagsToItems (List<NewsItem4> items, List<FavoriteEntry> tags, ListCallback callback)
    {
    // Adds the same tag names to every listed item in a single request.
    List<String> uids = new ArrayList<>();
    for (NewsItem4 item : items)
      uids.add(item.uid);
    
    List<String> adds = new ArrayList<>();
    for (FavoriteEntry tag : tags)
      adds.add(tag.text);
    
    UserApi.updateLikes(uids, adds, null, new ItemTagsQueryCallback(this, callback));
    }
  
  public void removeTagFromItems (List<NewsItem4> items, FavoriteEntry tag, ListCallback callback)
    {
    List<String> uids = new ArrayList<>();
    // With no items no request is made, and the callback, if any, gets code 0 at once.
    if (items == null || items.size() == 0)
      {
      if (callback != null)
        callback.onLoaded(0, null);
      }
    else
      {
      for (NewsItem4 item : items)
        uids.add(item.uid);
      
      List<String> deletes = new ArrayList<>();
      deletes.add(tag.text);
      
      UserApi.updateLikes(uids,
                          null,
                          deletes,
                          new TagRemoveCallback(this, callback));
      }
    }
  
  }
