/*
 * Turns the response to RemoteFavoriteSource.removeTagFromItems into a ListCallback result with no
 * list.
 */
package unnamed;

import org.json.JSONObject;

class TagRemoveCallback implements UserApi.JsonCallback
  {
  final RemoteFavoriteSource owner;
  final FavoriteCallbacks.ListCallback callback;
  
  TagRemoveCallback (RemoteFavoriteSource Owner, FavoriteCallbacks.ListCallback Callback)
    {
    owner = Owner;
    callback = Callback;
    }

  @Override
  public void onResult (int code, JSONObject result)
    {
    // Only a zero code notifies; a response with any other code stays silent.
    if (code == 0 && callback != null)
      callback.onLoaded(0, null);
    }

  @Override
  public void onError (int code, String error)
    {
    // A request error always reports -1, whatever the error code.
    if (callback != null)
      callback.onLoaded(-1, null);
    }
  }
