package unnamed;

import java.util.List;

/**
 * Contract between the favorites presenter and its view. The presenter issues loads, tag edits and
 * deletes, and the view renders the results.
 */
public interface FavoritesListContract {

    interface Presenter extends BasePresenter {

        /**
         * 对一个收藏打标签、去标签。
         */
        void updateItemTags(NewsItem4 old, List<FavoriteEntry> add, List<FavoriteEntry> remove);


        /**
         * 展示点击一个标签后，相关结果。
         */
        void showSearchTags(List<String> items);

        /**
         * 删除一些收藏上的特定的标签
         */
        void removeItemsWithTags(List<NewsItem4> items, List<FavoriteEntry> deletedTags);

        /**
         * 删掉某些收藏。
         */
        void deleteItems(List<NewsItem4> items);

        /**
         * 设置是否为编辑模块。
         */
        void setEditing(boolean editing);

        /**
         * 判断是否是编辑模式。
         */
        boolean isEditing();

        /**
         * FavoritesPresenter implements this as a count refresh on its data source.
         */
        void cancelLoading();
    }


    /**
     * The presenter calls showLoading(true) before each request, and its callbacks call
     * showLoading(false).
     */
    interface View2 extends BaseView2<Presenter>{

        List<NewsItem4> getItems();

        void appendItems(List<NewsItem4> items);

        void showItems(List<NewsItem4> items);

        void showTags(List<String> items);

        void showLoading(boolean loading);

        void showCount(int count);

        void setEditingMode(boolean editing);
    }
}
