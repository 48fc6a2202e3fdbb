package com.wellatro.news.ui.lists.glory.view;

import android.widget.LinearLayout;

public class SingleHeroCardView extends LinearLayout {
}
