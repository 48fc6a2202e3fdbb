package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.ui.newslist.cardWidgets.JokeMultiPicItemView;

import unnamed.JokeImage;

/**
 * The pictures of a joke, up to nine; a large picture shows the long-picture label.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JokeMultiPicContainer extends YdPicContainer {
    public JokeMultiPicContainer(Context context) {
        super(context);
    }

    public JokeMultiPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected JokeMultiPicItemView createItemView(Context context) {
        return new JokeMultiPicItemView(context);
    }

    @Override
    protected void bindItemView(android.view.View view, Object item, int position) {
        JokeMultiPicItemView itemView = (JokeMultiPicItemView) view;
        if (item instanceof JokeImage) {
            itemView.setItemImageData(((JokeImage) item).url);
            itemView.setLongImageVisible(((JokeImage) item).large);
        } else {
            itemView.setItemImageData(item == null ? null : String.valueOf(item));
            itemView.setLongImageVisible(false);
        }
    }
}
