package com.wellatro.news.ui.newslist.cardWidgets;

import android.widget.LinearLayout;

public class InputStockCardView extends LinearLayout {
}
