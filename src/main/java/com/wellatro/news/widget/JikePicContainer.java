package com.wellatro.news.widget;

import android.widget.LinearLayout;

public class JikePicContainer extends LinearLayout {
}
