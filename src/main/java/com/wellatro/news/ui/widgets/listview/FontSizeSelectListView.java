/*
 * A list view for choosing a font size, filled by a FontSizeAdapter that receives this view. Its
 * 1-pixel divider takes the night or day divider color, chosen once at construction; a later mode
 * switch does not recolor it.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.wellatro.news.R;

import unnamed.FontSizeAdapter;
import unnamed.NightModePrefs;

/**
 * 字体选择的menu
 */

public class FontSizeSelectListView extends ListView {

    BaseAdapter adapter = new FontSizeAdapter(this);

    public FontSizeSelectListView(Context context) {
        super(context);

        if (NightModePrefs.getInstance().isNightMode()) {
            setDividerColor(getResources().getColor(R.color.divider_bg_nt));
        } else {
            setDividerColor(getResources().getColor(R.color.divider_bg));
        }
        setAdapter(adapter);
    }

    public void setDividerColor(int color) {
        setDivider(new ColorDrawable(color));
        setDividerHeight(1);
    }
}
