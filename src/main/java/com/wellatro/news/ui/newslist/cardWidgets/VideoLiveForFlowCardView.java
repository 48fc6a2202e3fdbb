package com.wellatro.news.ui.newslist.cardWidgets;

import android.widget.LinearLayout;

public class VideoLiveForFlowCardView extends LinearLayout {
}
