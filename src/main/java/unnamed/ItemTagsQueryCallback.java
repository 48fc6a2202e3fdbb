/*
 * Parses the usertags of the updateLikes response sent by RemoteFavoriteSource.addTagsToItems into
 * FavoriteEntry objects. Each entry is stamped with the user id of the first result entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ItemTagsQueryCallback implements UserApi.JsonCallback
  {
  final RemoteFavoriteSource owner;
  final FavoriteCallbacks.ListCallback callback;
  
  ItemTagsQueryCallback (RemoteFavoriteSource Owner, FavoriteCallbacks.ListCallback Callback)
    {
    owner = Owner;
    callback = Callback;
    }

  @Override
  public void onResult (int code, JSONObject result)
    {
    List<FavoriteEntry> tags = new ArrayList<>();
    JSONObject object;
    try
      {
      JSONArray array = result.getJSONArray("usertags");
      // An empty usertags array returns without notifying the callback. A JSONException instead
      // falls through and reports the tags parsed so far.
      if (array == null || array.length() == 0)
        return;
      else
        {
        object = result.getJSONArray("result").getJSONObject(0);
        long userId = object.getLong("userid");
        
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
    // Reports code 0 whatever the server returned. onError does nothing, so the callback hears
    // only about responses.
    callback.onLoaded(0, tags);
    }

  @Override
  public void onError (int code, String error)
    {
    }
  }
