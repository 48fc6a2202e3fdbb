package unnamed;

import android.view.View;

import com.wellatro.news.R;

/**
 * Makes the binding class that belongs to a layout, for a view inflated from it.
 */
class BindingMapper {

    ViewBinding bind(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_favorites_list) {
            return FavoritesListBinding.bind(view, component);
        } else if (layoutId == R.layout.layout_favorites_list_huaci) {
            return FavoritesListHuaciBinding.bind(view, component);
        } else if (layoutId == R.layout.layout_favorites_list_news) {
            return NewsItemBinding.bind(view, component);
        } else if (layoutId == R.layout.fragment_search_favorites) {
            return FragmentSearchFavoritesBinding.bind(view, component);
        } else if (layoutId == R.layout.layout_s_f_list_huaci) {
            return HuaciListItemBinding.bind(view, component);
        } else if (layoutId == R.layout.layout_s_f_list_normal_news) {
            return ListNormalNewsBinding.bind(view, component);
        } else if (layoutId == R.layout.layout_favorites_by_group_huaci) {
            return FavoritesByGroupHuaciBinding.bind(view, component);
        } else if (layoutId == R.layout.layout_favorites_by_group_normal_news) {
            return FavoritesByGroupNormalNewsBinding.bind(view, component);
        } else if (layoutId == R.layout.item_favorite_tag) {
            return FavoriteTagBinding.bind(view, component);
        } else if (layoutId == R.layout.popupwindow_add_tags_for_favorite_in_content) {
            return AddTagsPopupBinding.bind(view, component);
        }
        return null;
    }

    /** No layout of the app binds several roots (a merge layout). */
    ViewBinding bind(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}
