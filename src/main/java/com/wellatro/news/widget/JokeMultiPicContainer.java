package com.wellatro.news.widget;

import android.widget.LinearLayout;

public class JokeMultiPicContainer extends LinearLayout {
}
