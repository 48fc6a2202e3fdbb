/*
 * Presenter for the favorites list: it turns view requests into data-source calls, showing loading
 * before each one and passing a callback object that hides loading and updates the view when the
 * result arrives. It also keeps the edit-mode flag and pushes every change of it to the view.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.List;

public class FavoritesPresenter implements FavoritesListContract.Presenter{

    private FavoritesDataSource dataSource;
    FavoritesListContract.View2 view;
    /**
     * Static, so it is shared by all presenter instances: only the first start in the process sets
     * the global favorite-changed flag.
     */
    private static boolean firstStart = true;
    private boolean editing = false;

    public FavoritesPresenter(FavoritesDataSource dataSource, FavoritesListContract.View2 view){
        this.dataSource = dataSource;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        if (firstStart){
            HipuApplication.sFavoriteChanged = true;
            firstStart = false;
        }

        loadFavorites();
    }

    @Override
    public void updateItemTags(NewsItem4 old, List<FavoriteEntry> add, List<FavoriteEntry> remove) {
        this.view.showLoading(true);
        // The callback appends the old item back to the view once the update answers, whatever
        // result code it gets.
        dataSource.updateItem(old, add, remove, new SingleItemRemoveCallback(this,old));
    }


    public void loadFavorites() {
        this.view.showLoading(true);
        dataSource.fetchFavorites(new FavoritesLoadCallback(this), new ViewAliveChecker(this));
    }


    /**
     * 展示点击一个标签后的相关结果。
     */
    @Override
    public void showSearchTags(List<String> items) {
        view.showTags(items);
    }

    @Override
    public void removeItemsWithTags(List<NewsItem4> items, List<FavoriteEntry> deletedTags) {
        view.showLoading(true);
        dataSource.uploadFavorites(items, deletedTags, new FavoritesTagRemoveCallback(this,items));
    }

    @Override
    public void deleteItems(List<NewsItem4> items) {
        view.showLoading(true);
        // The merge and a fresh fetch are started together; nothing here orders their callbacks,
        // and either may update the view first.
        dataSource.mergeFavorites(items,new FavoritesDeleteCallback(this));

        dataSource.fetchFavorites(new FavoritesRefreshCallback(this),new AliveChecker(this));
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    public boolean isLoggedIn() {
        return GlobalDataCache.getInstance().getAccount().isLoggedIn();
    }


    /**
     * 设置是否为编辑模块。
     */
    @Override
    public void setEditing(boolean editing) {
        // The flag is stored before the view is told, so a view reading isEditing during
        // setEditingMode sees the new value.
        this.editing = editing;
        view.setEditingMode(editing);
    }

    @Override
    public void cancelLoading() {
        if(this.dataSource != null) {
            this.dataSource.refreshCount();
        }
    }
}
