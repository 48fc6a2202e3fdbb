package com.wellatro.customwidgets.textview;

import android.widget.TextSwitcher;

public class YdTextSwitchView extends TextSwitcher {
}
