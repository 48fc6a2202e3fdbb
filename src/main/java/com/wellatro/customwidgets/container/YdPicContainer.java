package com.wellatro.customwidgets.container;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.PicContainerClickListener;
import unnamed.PicContainerLoadRunnable;

/**
 * A grid of picture tiles: one picture fills the width at its own ratio, four go two a row, any
 * other count three a row. A tap on a tile goes to the callback with the tile's position and the
 * shown list. Subclasses make and fill the tiles.
 */
public abstract class YdPicContainer<T, V extends View> extends ViewGroup {

    /** Hears taps on the tiles. */
    public interface PicContainerCallback<T, V> {
        void onItemClick(Context context, V view, int position, List<T> list);
    }

    private final List<T> items = new ArrayList<T>();
    private PicContainerCallback<T, V> callback;
    private float singleWidth;
    private float singleHeight;
    private final int spacing;
    protected Bundle extraInfo;

    public YdPicContainer(Context context) {
        this(context, null);
    }

    public YdPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    protected abstract V createItemView(Context context);

    protected abstract void bindItemView(V view, T item, int position);

    public void setOnChildClickListener(PicContainerCallback<T, V> callback) {
        this.callback = callback;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setData(List<T> data) {
        setData(data, 0, 0);
    }

    /**
     * For a single picture, width is its share of the container width and height its height over
     * its width, e.g. 0.5 and 1.0 for a square half as wide as the container; 0 keeps it square.
     */
    public void setData(List<T> data, float width, float height) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        singleWidth = width;
        singleHeight = height;
        while (getChildCount() > items.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < items.size()) {
            addView(createItemView(getContext()));
        }
        for (int i = 0; i < items.size(); i++) {
            View child = getChildAt(i);
            child.setOnClickListener(new PicContainerClickListener(this, i));
            // The picture is loaded once the tile is attached and laid out.
            post(new PicContainerLoadRunnable(this, child, i));
        }
        setVisibility(items.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    /** Fills one tile with its item of the given list. */
    @SuppressWarnings("unchecked")
    public void displayPicture(Context context, View view, int position, List<T> data) {
        if (position < data.size() && view.getParent() == this) {
            bindItemView((V) view, data.get(position), position);
        }
    }

    /** The items that the tiles show. */
    public static List getPicData(YdPicContainer container) {
        return container.items;
    }

    /** Hands a tap on a tile to the container's callback. */
    @SuppressWarnings("unchecked")
    public static void handlePicClick(YdPicContainer container, Context context, View view, int position, List list) {
        if (container.callback != null) {
            container.callback.onItemClick(context, view, position, list);
        }
    }

    /** Drops the tiles and their pictures. */
    public void release() {
        removeAllViews();
        items.clear();
    }

    private int columns() {
        int n = items.size();
        return n == 1 ? 1 : (n == 4 ? 2 : 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cols = columns();
        int tileWidth = (width - spacing * (cols - 1)) / cols;
        int tileHeight = tileWidth;
        if (n == 1 && singleWidth > 0 && singleHeight > 0) {
            tileWidth = Math.min(width, (int) (width * singleWidth));
            tileHeight = (int) (tileWidth * singleHeight);
        }
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(tileWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY));
        }
        int rows = (n + cols - 1) / cols;
        setMeasuredDimension(width, rows * tileHeight + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = (i % cols) * (w + spacing);
            int top = (i / cols) * (h + spacing);
            child.layout(left, top, left + w, top + h);
        }
    }
}
