/*
 * Turns the server's favorite-list response into NewsItem4 objects for
 * RemoteFavoriteSource.loadTags and reports them through a FailureCallback. In a full load, each
 * entry becomes a bare item holding only a uid and a timestamp, and the response's usertags are
 * appended to the owner's public tags list. Otherwise entries are parsed in full, and entries of
 * type text go to HuaciItem.parse. A request error passes its code straight to onFailureCode.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FavoriteListCallback implements UserApi.JsonCallback
  {
  final RemoteFavoriteSource owner;
  final FavoriteCallbacks.FailureCallback callback;
  /**
   * True when the owner asked for every liked uid. It selects the bare-item parse and turns on the
   * usertags parse.
   */
  final boolean fullLoad;

  FavoriteListCallback(RemoteFavoriteSource Owner, FavoriteCallbacks.FailureCallback Callback, boolean FullLoad)
    {
    owner = Owner;
    callback = Callback;
    fullLoad = FullLoad;
    }
  
  @Override
  public void onResult (int code, JSONObject result)
    {
    List<NewsItem4> items = new ArrayList<>();
    // Read before parsing so that any item whose userId is 0 can be given the signed-in account's
    // id.
    final long currentUserId = GlobalDataCache.getInstance().getAccount().userId;
    
    NewsItem4 item = null;
    // A null response skips all parsing and ends in onFailure below.
    if (result == null)
      ;
    else
      {
      try
        {
        // A missing result key throws JSONException, which is caught below, and the usertags parse
        // still runs. An empty array calls onFailure and returns before any tags are read.
        JSONArray array = result.getJSONArray("result");
        if (array == null || array.length() == 0)
          {
          // No items, fast-exit
          callback.onFailure();
          return;
          }

        for (int i = 0; i < array.length(); i++)
          {
          JSONObject object = array.getJSONObject(i);
          if (object == null)
            continue;
          else if (fullLoad)
            {
            item = new NewsItem4();
            item.uid = object.getString("uid");
            // When updateTime is empty, createTime is used instead.
            item.updateTime = JsonUtils.getString(object, "updateTime");
            if (TextUtils.isEmpty(item.updateTime))
              item.updateTime = JsonUtils.getString(object, "createTime");
            }
          else if ("text".equalsIgnoreCase(JsonUtils.getString(object, "type")))
            item = HuaciItem.parse(object);
          else
            item = NewsItem4.fromJson(object);
          
          // Items that still have userId 0 get the current account id, and items without a uid are
          // dropped. A JSONException partway through stops the loop but keeps the items parsed so
          // far.
          if (item != null)
            {
            if (item.userId == 0)
              item.userId = currentUserId;
            if (!TextUtils.isEmpty(item.uid))
              items.add(item);
            }
          }
        }
      catch (JSONException ex) {}
      
      if (fullLoad)
        {
        try
          {
          JSONArray tagsArray = result.getJSONArray("usertags");
          if (tagsArray == null || tagsArray.length() == 0)
            ;
          else
            {
            for (int i = 0; i < tagsArray.length(); i++)
              {
              JSONObject tagObject = tagsArray.getJSONObject(i);
              String text = JsonUtils.getString(tagObject, "tagname");
              FavoriteEntry tag = new FavoriteEntry(text);
              tag.uid = JsonUtils.getString(tagObject, "uid");
              // A tag is kept only when both its tagname and the constructed entry's text are
              // non-empty. Tags are appended, not replaced; loadTags clears the owner's list
              // before a full load.
              if (!TextUtils.isEmpty(tag.text) && !TextUtils.isEmpty(text))
                owner.tags.add(tag);
              }
            }
          }
        catch (JSONException ex) {}
        }
      }
      
    // An empty list after parsing counts as failure, so exactly one of onItems or onFailure fires
    // on this path.
    if (items.size() != 0)
      callback.onItems(items);
    else
      callback.onFailure();
    }

  @Override
  public void onError (int code, String error)
    {
    callback.onFailureCode(code);
    }
  }
