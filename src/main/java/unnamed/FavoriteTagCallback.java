/*
 * Handles a like request sent by FavoriteTagManager: a result needs no action, and an error shows
 * a short failure toast.
 */
package unnamed;

import org.json.JSONObject;

class FavoriteTagCallback
  implements UserApi.JsonCallback
{
  final FavoriteTagManager manager;

  FavoriteTagCallback(FavoriteTagManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onResult(int paramInt, JSONObject paramJSONObject)
  {
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    ToastUtil.show("收藏失败!", false);
  }
}
