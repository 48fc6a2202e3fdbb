package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

public class VideoLiveForJikeCardView extends VideoLiveBaseCardView {
    public VideoLiveForJikeCardView(Context context) {
        super(context);
    }
}
