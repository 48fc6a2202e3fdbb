/*
 * Stand-in for woozzu's IndexableListView, which no registry serves: a plain ListView whose
 * index scroller draws nothing.
 */
package com.woozzu.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IndexableListView extends ListView {
    /** The alphabet index at the list's edge; show() asks for it to appear. */
    public static class IndexScroller {
        public void show() {
        }
    }

    private final IndexScroller scroller = new IndexScroller();

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The list's index scroller. */
    public static IndexScroller a(IndexableListView view) {
        return view.scroller;
    }
}
