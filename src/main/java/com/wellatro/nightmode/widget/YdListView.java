package com.wellatro.nightmode.widget;

import android.widget.ListView;

public class YdListView extends ListView {
}
