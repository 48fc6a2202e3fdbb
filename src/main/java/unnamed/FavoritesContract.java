/*
 * Declares the favorites page contract: the view shows items and loading state, adds tags and
 * returns its current items, and the presenter adds nothing to its base interface.
 */
package unnamed;

import java.util.List;

/**
 * FavoritesPage的Contract接口，将Presenter和View中的操作/回调抽象为一个Contract接口。
 */
public interface FavoritesContract {

    interface FavoritesView extends BaseView2<FavoritesPresenter> {

        /**
         * 将Items加载到收藏页面显示。
         * @param items 收藏Items
         */
        void showItems(List<NewsItem4> items);

        void setLoading(boolean loading);

        void addTag(FavoriteEntry newTag);

        List<NewsItem4> getItems();
    }

    interface FavoritesPresenter extends BasePresenter {
    }
}
