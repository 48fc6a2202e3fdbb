package com.wellatro.news.ui.newslist.cardWidgets;

import android.widget.LinearLayout;

public abstract class FunctionBaseCardView extends LinearLayout {
}
