/*
 * Checks the tag text and sends a like request through UserApi, passing the listener given at
 * construction and a FavoriteTagCallback for errors.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class FavoriteTagManager
{
  private FavoriteTagManager.TagAddListener listener;

  public void addTag(FavoriteTagRequest paramFavoriteTagRequest)
  {
    // Reported before validation, so rejected attempts are counted too.
    EventReporter.reportAddTag();
    // Empty text or more than 300 characters gets a toast instead of a request; exactly 300 is
    // sent.
    if (TextUtils.isEmpty(paramFavoriteTagRequest.tagText))
      ToastUtil.show("收藏失败", true);
    else if (paramFavoriteTagRequest.tagText.length() > 300)
      ToastUtil.show("收藏失败, 字数太多了~", true);
    else
      UserApi.likeNews(paramFavoriteTagRequest, this.listener, new FavoriteTagCallback(this));
  }

  public FavoriteTagManager(Context paramContext, FavoriteTagManager.TagAddListener paramTagAddListener)
  {
    this.listener = paramTagAddListener;
  }

  public static abstract interface TagAddListener
  {
    public abstract void addTagsAsync(String paramString, ObservableApiTask paramObservableApiTask);
  }
}
