/*
 * Reports the result of RemoteFavoriteSource.deleteItems through a MergeCallback. On success the
 * original items come back as deleted with code 0. On error they come back as failed with code 1.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

class DeleteItemsCallback implements UserApi.JsonCallback
  {
  final RemoteFavoriteSource owner;
  final FavoriteCallbacks.MergeCallback callback;
  final List items;

  DeleteItemsCallback (RemoteFavoriteSource Owner, FavoriteCallbacks.MergeCallback Callback, List Items)
    {
    owner = Owner;
    callback = Callback;
    items = Items;
    }

  @Override
  public void onResult (int code, JSONObject result)
    {
    callback.onMerged(0, items, null);
    }

  @Override
  public void onError (int code, String error)
    {
    callback.onMerged(1, null, items);
    }
  }
