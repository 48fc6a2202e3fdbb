package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The network image view that ad and search-header icons are shown in.
 */
public class YdAdNetworkImageView extends YdNetworkImageView {
    public YdAdNetworkImageView(Context context) {
        super(context);
    }

    public YdAdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdAdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
