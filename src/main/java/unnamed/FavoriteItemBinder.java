/*
 * View-model wrapper that forwards each item selection to its FavoriteItemHandler delegate.
 */
package unnamed;

public class FavoriteItemBinder extends BaseModel
  {
  FavoriteItemHandler delegate;
  
  public FavoriteItemBinder (FavoriteItemHandler Delegate)
    {
    delegate = Delegate;
    }
  
  public void onItemSelected (NewsItem4 item)
    {
    delegate.onItemSelected(item);
    }
  }
