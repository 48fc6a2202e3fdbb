/*
 * Callback interfaces through which FavoritesDataSource and its observer chain report tag lists,
 * loaded items, failure codes and merge results to the caller.
 */
package unnamed;

import java.util.List;

public interface FavoriteCallbacks {
  public interface UiCallback {
    void onFavorites(List<FavoriteEntry> tags);
    void onStart();
  }

  public interface ListCallback {
    void onLoaded(int code, List<FavoriteEntry> filterTags);
  }

  public interface FailureCallback {
    void onFailureCode(int code);
    void onFailure();
    void onItems(List<NewsItem4> items);
  }

  public interface MergeCallback {
    void onMerged(int code, List<NewsItem4> deleted, List<NewsItem4> switched);
  }

}
