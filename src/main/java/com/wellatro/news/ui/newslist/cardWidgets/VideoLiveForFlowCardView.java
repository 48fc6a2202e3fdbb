package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;

public class VideoLiveForFlowCardView extends VideoLiveBaseCardView {
    public VideoLiveForFlowCardView(Context context) {
        super(context);
    }
}
