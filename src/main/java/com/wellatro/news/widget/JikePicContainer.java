package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.JikePicItemView;

import unnamed.ArticleImage;

/**
 * The pictures of a short post. Items are picture URLs or ArticleImage entries; a GIF or tall
 * ArticleImage gets its corner label.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JikePicContainer extends YdPicContainer {
    public JikePicContainer(Context context) {
        super(context);
    }

    public JikePicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected JikePicItemView createItemView(Context context) {
        return new JikePicItemView(context);
    }

    @Override
    protected void bindItemView(android.view.View view, Object item, int position) {
        JikePicItemView itemView = (JikePicItemView) view;
        if (item instanceof ArticleImage) {
            itemView.setItemImageData(((ArticleImage) item).url);
            itemView.setCornerIcon(((ArticleImage) item).type);
        } else {
            itemView.setItemImageData(String.valueOf(item));
            itemView.setCornerIcon(0);
        }
    }
}
