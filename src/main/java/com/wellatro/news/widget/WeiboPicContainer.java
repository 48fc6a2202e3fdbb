package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.WeiboMultiPicItemView;

/**
 * The pictures of a microblog post, given as picture URLs.
 */
public class WeiboPicContainer extends YdPicContainer<String, WeiboMultiPicItemView> {
    public WeiboPicContainer(Context context) {
        super(context);
    }

    public WeiboPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WeiboMultiPicItemView createItemView(Context context) {
        return new WeiboMultiPicItemView(context);
    }

    @Override
    protected void bindItemView(WeiboMultiPicItemView view, String url, int position) {
        view.setImageUrl(url, 3, false);
    }
}
