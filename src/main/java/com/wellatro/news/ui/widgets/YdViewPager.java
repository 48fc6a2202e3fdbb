package com.wellatro.news.ui.widgets;

import android.support.v4.view.ViewPager;

public class YdViewPager extends ViewPager {
}
