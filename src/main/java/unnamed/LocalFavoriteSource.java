/*
 * Keeps the current user's favorites in a local greenDAO database and mirrors them in an in-memory
 * list named tags, which holds NewsItem4 items. loadFavoritesFromDb refills that list from the
 * favorite table and marks the cache clean. saveItems, deleteItems and the tag-link methods write
 * to the database and then patch the cached items in place. Tag names live in the tag table and
 * item-to-tag links in a separate link table, so updateItemTags saves pending tags before linking
 * them. setUserId with a new id empties the cache and marks it dirty.
 */
package unnamed;

import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;

import com.wellatro.news.favorite.data.dao.FavoriteDao;
import com.wellatro.news.favorite.data.dao.FavoriteTagDao;
import com.wellatro.news.favorite.data.dao.TagDao;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocalFavoriteSource implements FavoriteCallbacks
  {
  /**
   * Passed to onFailureCode whenever loadFavoritesFromDb catches an exception.
   */
  private final int errorCode = 2000;
  /**
   * True until a database load completes, and again after the user changes. Exposed through
   * isDirty.
   */
  private boolean dirty = true;
  /**
   * In-memory favorite items for userId. loadFavoritesFromDb and saveItems fill it; the delete and
   * tag-link methods patch it.
   */
  private volatile List<NewsItem4> tags = new ArrayList<>();
  private long userId;

  public LocalFavoriteSource(long userId)
    {
    this.userId = userId;
    }

  /*** USER functions ***/
  public long getUserId ()
  {
  return userId;
  }

  public boolean isDirty ()
  {
  return dirty;
  }

  public void setUserId (long newId)
    {
    // Only a different id resets state: the cache is emptied and marked dirty. Passing the same id
    // keeps the cache.
    if (newId != userId)
    // New user!
      {
      userId = newId;
      dirty = true;
      tags.clear();
      }
    }

  /*** MODEL functions ***/
  public void deliverCachedItems (FailureCallback callback)
    {
    // Answers from memory only, without touching the database. An empty cache is reported as
    // onFailure.
    if (tags.size() > 0)
      callback.onItems(tags);
    else
      callback.onFailure();
    }
  
  public synchronized void loadFavoritesFromDb (FailureCallback callback)
    {
    try
      {
      FavoriteDao dao = DaoProvider.getFavoriteDao();
      
      // Selects favorites whose property c equals userId, ordered ascending by property d.
      List<FavoriteEntity> queryResults = dao.queryBuilder()
              .where(FavoriteDao.Properties.c.eq(userId))
              .orderAsc(FavoriteDao.Properties.d)
              .list();
      
      // The cache is cleared only after the query returns, so a query exception leaves the
      // previous cache in place.
      tags.clear();
      if (queryResults == null || queryResults.size() == 0)
        ;  // No results
      else
        {
        // Map results into NewsItem4 objects and put into tags list
        for (FavoriteEntity entity : queryResults)
          {
          NewsItem4 item = FavoriteMapper.toItem(entity);
          tags.add(item);
          }
        }
      dirty = false;
      if (tags.size() > 0)
        callback.onItems(tags);
      else
        callback.onFailure();
      }
    catch (Exception ex)
      {
      // Any exception in the try block ends here, including one thrown by the callback's onItems
      // or onFailure.
      callback.onFailureCode(errorCode);
      }
    }
  
  /**
   * Reads the tag rows whose property b equals userId and delivers them as FavoriteEntry objects
   * through onFavorites. With no rows it calls onStart instead.
   */
  public synchronized void loadTags (UiCallback callback)
    {
    List<TagEntity> tagEntities;
    List<FavoriteEntry> mialTags = new ArrayList<>();
    tagEntities = DaoProvider.getTagDao()
            .queryBuilder()
            .where(TagDao.Properties.b.eq(userId))
            .list();
    
    if (tagEntities.size() > 0)
      {
      for (TagEntity entity : tagEntities)
        mialTags.add(FavoriteMapper.toFavoriteEntry(entity));
      callback.onFavorites(mialTags);
      }
    else
      callback.onStart();
    }

  /**
   * Maps each item to an entity, skipping items that map to null, and writes them all in one
   * insert-or-replace transaction. A NullPointerException from the write is swallowed.
   */
  public synchronized void saveItems (List<NewsItem4> items, MergeCallback callback)
    {
    FavoriteDao dao = DaoProvider.getFavoriteDao();
    List<FavoriteEntity> entities = new ArrayList<>();
    
    for (NewsItem4 item : items)
      {
      FavoriteEntity entity = FavoriteMapper.toEntity(item);
      if (entity != null)
        entities.add(entity);
      }

    try
      {
      dao.insertOrReplaceInTx(entities);
      }
    catch (NullPointerException ex)
      {
      }

    // Every given item is appended to the cache, including items whose entity was null or whose
    // write failed. There is no check for a uid already in the cache.
    tags.addAll(items);
    // Reports code 1 with no lists, whatever the write outcome.
    callback.onMerged(1, null, null);
    }
  
  public void updateItemTags (NewsItem4 item,
                              List<FavoriteEntry> adds,
                              List<FavoriteEntry> removes,
                              ListCallback callback)
    {
    // Pending tags are saved to the tag table first so their rows exist before the links below
    // point at their uid. saveTag skips entries with an empty uid or text.
    for (FavoriteEntry add : adds)
      {
      if (add.pending)
        saveTag(add);
      }
    
    // Each added tag takes the item's userId before its link row is written and the cached item's
    // tag lists are updated.
    for (FavoriteEntry add : adds)
      {
      add.userId = item.userId;
      addTagToItem(item.uid, add);
      }
    
    for (FavoriteEntry remove : removes)
      removeTagLink(item.uid, remove, null);
    
    // Reports code 0 with no list once all links are written and removed.
    if (callback != null)
      callback.onLoaded(0, null);
    }
  
  public synchronized void deleteItems (List<NewsItem4> items, MergeCallback callback)
    {
    // Deletes each item's favorite row by uid along with all of its tag links, then drops matching
    // items from the cache and reports code 0 with the input items.
    FavoriteDao dao = DaoProvider.getFavoriteDao();
    
    for (NewsItem4 item : items)
      {
      dao.deleteByKey(item.uid);
      deleteTagLinks(item.uid);
      }
    
    // An explicit iterator allows removal during the scan without a
    // ConcurrentModificationException. Matching uses exact, case-sensitive uid equality, unlike
    // the case-insensitive match in the tag-link methods.
    Iterator<NewsItem4> iterator = tags.iterator();
    while (iterator.hasNext())
      {
      final NewsItem4 itemLocal = iterator.next();
      boolean found = false;
      for (NewsItem4 input : items)
        {
        if (TextUtils.equals(itemLocal.uid, input.uid))
          {
          found = true;
          break;
          }
        }
      if (found) {
        iterator.remove();
        }
      }
    callback.onMerged(0, items, null);
    }
  
  public void removeTagFromItems (List<NewsItem4> items, final FavoriteEntry tag, ListCallback callback)
    {
    // The tag row is deleted by its uid even when items is null or empty; each item is unlinked
    // afterwards.
    DaoProvider.getTagDao().deleteByKey(tag.uid);
    if (items != null && items.size() != 0)
      {
      for (NewsItem4 item : items)
        {
        removeTagLink(item.uid, tag, null);
        // Removes the first name in the item's own tags list that equals the tag text ignoring
        // case.
        for (int i = 0; i < item.tags.size(); i++)
          {
          if (item.tags.get(i).equalsIgnoreCase(tag.text))
            {
            item.tags.remove(i);
            break;
            }
          }
        }
      }
    
    if (callback != null)
      callback.onLoaded(0, null);
    }

  /*** TAG management ***/
  public void deleteTagsForUser(long userId)
    {
    // Bulk-deletes every tag row whose property b equals the userId argument, which may differ
    // from this source's current userId.
    TagDao tagDao = DaoProvider.getTagDao();

    tagDao.queryBuilder()
      .where(TagDao.Properties.b.eq(userId))
      .buildDelete()
      .executeDeleteWithoutDetachingEntities();
    }

  public void saveTag (FavoriteEntry entry)
    {
    // Writes one tag row built by FavoriteMapper. Entries with an empty uid or text are ignored,
    // and a SQLite constraint violation on save is swallowed.
    if (entry == null || TextUtils.isEmpty(entry.uid) || TextUtils.isEmpty(entry.text))
      return;

    TagDao dao = DaoProvider.getTagDao();
    try
      {
      TagEntity entity = FavoriteMapper.toTagEntity(entry);
      dao.save(entity);
      }
    catch (SQLiteConstraintException sqle)
      {
      // Constraint violations are ignored
      }
    }

  private void removeTagLink (String itemLocalId, FavoriteEntry tag, ListCallback callback)
    {
    // Deletes link rows that match both the item id (property b) and the tag uid (property c). It
    // then removes the exact tag text from the first cached item whose uid matches ignoring case.
    // Every call in this class passes a null callback.
    FavoriteTagDao dao = DaoProvider.getFavoriteTagDao();

    dao.queryBuilder()
      .where(FavoriteTagDao.Properties.b.eq(itemLocalId), new WhereCondition[]{FavoriteTagDao.Properties.c.eq(tag.uid)})
      .buildDelete()
      .executeDeleteWithoutDetachingEntities();

    // Update local cache
    for (NewsItem4 itemLocal : tags)
      {
      if (!itemLocal.uid.equalsIgnoreCase(itemLocalId))
        continue;
      
      if (itemLocal.tags == null || !itemLocal.tags.contains(tag.text))
        break;
      itemLocal.tags.remove(tag.text);
      
      break;
      }
    
    if (callback != null)
      callback.onLoaded(0, null);
    }

  public void addTagToItem (String itemUid, FavoriteEntry tag)
    {
    // Writes a link row from the item uid to the tag uid, carrying the tag's userId. A null tag or
    // a tag without a uid is ignored.
    if (tag == null || TextUtils.isEmpty(tag.uid))
      return;

    FavoriteTagDao dao = DaoProvider.getFavoriteTagDao();
    FavoriteTagEntity entity = new FavoriteTagEntity();
    entity.setUid(itemUid);
    entity.setTagId(tag.uid);
    entity.setUserId(tag.userId);
    
    dao.save(entity);

    // Update local cache
    if (!TextUtils.isEmpty(tag.text))
      {
      // Only the first cached item whose uid matches ignoring case is updated. Its tags and
      // favorites lists are created when null.
      for (NewsItem4 itemLocal : tags)
        {
        if (!itemLocal.uid.equalsIgnoreCase(itemUid))
          continue;
        
        if (itemLocal.tags == null)
          itemLocal.tags = new ArrayList<>();
        if (itemLocal.favorites == null)
          itemLocal.favorites = new ArrayList<>();
        // The text and the entry are inserted together at index 0, which keeps the two lists
        // aligned at the front. A text already present (exact match) adds neither.
        if (!itemLocal.tags.contains(tag.text)) {
          itemLocal.tags.add(0, tag.text);
          itemLocal.favorites.add(0,tag);
        }
        
        break;
        }
      }
    }

  private void deleteTagLinks (String itemLocalId)
    {
    // Removes every link row for the item, whatever the tag; deleteItems uses it.
    FavoriteTagDao dao = DaoProvider.getFavoriteTagDao();
    dao.queryBuilder().where(FavoriteTagDao.Properties.b.eq(itemLocalId))
      .buildDelete()
      .executeDeleteWithoutDetachingEntities();
    }
  }
