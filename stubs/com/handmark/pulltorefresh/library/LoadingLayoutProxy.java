/*
 * Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh), which no registry
 * serves; this project holds only its extras. A small working pull-to-refresh: dragging the
 * list down past the header's height and letting go starts a refresh.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

import java.util.LinkedHashSet;
import java.util.Set;

/** Hands each setting on to every loading layout it was made for. */
public class LoadingLayoutProxy {
    private final Set<LoadingLayout> layouts = new LinkedHashSet<>();

    void addLayout(LoadingLayout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    public void setPullLabel(CharSequence text) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(text);
        }
    }

    public void setReleaseLabel(CharSequence text) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(text);
        }
    }

    public void setRefreshingLabel(CharSequence text) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(text);
        }
    }

    public void setRefreshTip(String tip) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshTip(tip);
        }
    }

    public void setHeaderTextColor(int color) {
        for (LoadingLayout layout : layouts) {
            layout.setHeaderTextColor(color);
        }
    }

    public void setHeaderBackGroundColor(int color) {
        for (LoadingLayout layout : layouts) {
            layout.setHeaderBackGroundColor(color);
        }
    }

    public void setColor(int color) {
        for (LoadingLayout layout : layouts) {
            layout.setColor(color);
        }
    }

    public void setRootDrawable(Drawable drawable, boolean hideLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setRootDrawable(drawable, hideLabel);
        }
    }

    public void disableRootDrawable() {
        for (LoadingLayout layout : layouts) {
            layout.disableRootDrawable();
        }
    }
}
