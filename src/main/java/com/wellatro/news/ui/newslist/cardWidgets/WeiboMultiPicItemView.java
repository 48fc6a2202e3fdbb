package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * One picture tile of a microblog post's picture grid, cropped to fill its square.
 */
public class WeiboMultiPicItemView extends YdNetworkImageView {
    public WeiboMultiPicItemView(Context context) {
        this(context, null);
    }

    public WeiboMultiPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
