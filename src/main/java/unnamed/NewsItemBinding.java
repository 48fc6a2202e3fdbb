package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

/**
 * A favourite that is an article, video, gallery or joke in the favourites list: the same row as a
 * marked passage (selection mark in edit mode, title, time, tags), from its own layout.
 */
public class NewsItemBinding extends FavoritesListHuaciBinding {

    public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static NewsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (NewsItemBinding) DataBinder.inflate(inflater, R.layout.layout_favorites_list_news, root,
                attachToRoot, DataBinder.getDefaultComponent());
    }

    public static NewsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_favorites_list_news_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsItemBinding(bindingComponent, view);
    }
}
