/*
 * Builds FavoriteEntry objects from the updateLikes response sent by
 * RemoteFavoriteSource.updateItemTags. Each entry gets its tag uid and the user id found in the
 * first entry of result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemTagsFetchCallback implements UserApi.JsonCallback
  {
  final RemoteFavoriteSource owner;
  final FavoriteCallbacks.ListCallback callback;
  
  ItemTagsFetchCallback (RemoteFavoriteSource Owner, FavoriteCallbacks.ListCallback Callback)
    {
    owner = Owner;
    callback = Callback;
    }

  @Override
  public void onResult (int code, JSONObject result)
    {
    if (callback == null)
      return;  // Nobody to notify
    
    long userId = 0;
    List<FavoriteEntry> tags = new ArrayList<>();
    JSONObject object;
    try
      {
      JSONArray array = result.getJSONArray("usertags");
      // An empty usertags array reports code 0 with a null list, whereas a normal parse passes on
      // the server's code.
      if (array == null || array.length() == 0)
        {
        callback.onLoaded(0, null);
        return;
        }
      else
        {
        // The user id is read once, from the first result object, and stamped on every tag.
        object = result.getJSONArray("result").getJSONObject(0);
        userId = object.getLong("userid");
        
        for (int i = 0; i < array.length(); i++)
          {
          object = array.getJSONObject(i);
          if (object == null)
            continue;
          else
            {
            FavoriteEntry tag = new FavoriteEntry(object.getString("tagname"));
            tag.userId = userId;
            tag.uid = object.getString("uid");
            tags.add(tag);
            }
          }
        }
      }
    catch (JSONException ex) {}

    // A JSONException partway through still reports the tags parsed so far with the server's code.
    // A request error reports its code with a null list.
    if (callback != null)
      callback.onLoaded(code, tags);
    }

  @Override
  public void onError (int code, String error)
    {
    if (callback != null)
      callback.onLoaded(code, null);
    }
  }
