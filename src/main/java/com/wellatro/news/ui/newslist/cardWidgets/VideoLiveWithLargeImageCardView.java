package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

public class VideoLiveWithLargeImageCardView extends VideoLiveBaseCardView {
    public VideoLiveWithLargeImageCardView(Context context) {
        super(context);
    }
}
