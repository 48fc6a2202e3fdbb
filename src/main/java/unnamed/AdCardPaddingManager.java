/*
 * Singleton that sets the left and right padding of ad card views from one of two dimension
 * resources, chosen by the new-style flag from AdConfig. The flag is read when the instance is
 * created and again only in refreshNightMode, so that method must be called after the style
 * setting changes or padding keeps the old value. applyEdgePadding pads one group found by walking
 * down the view tree; applyChildrenPadding pads every direct child.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

/**
 * Manager to handle the padding of Ad card.
 */
public class AdCardPaddingManager {

    private boolean nightMode;

    public static AdCardPaddingManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AdCardPaddingManager() {
        nightMode = AdConfig.getInstance().isNewStyle();
    }

    public void applyEdgePadding(View view) {
        // Descends through groups with exactly one child. Example: FrameLayout holding one
        // LinearLayout with three children pads the LinearLayout. An empty group or a non-group
        // ends the walk with no change.
        for (View child = view; child != null && child instanceof ViewGroup;) {
            int childCount = ((ViewGroup) child).getChildCount();
            if (childCount > 1) {
                int padding = child.getContext().getResources().getDimensionPixelOffset(
                        getPaddingDimen());
                child.setPadding(padding, child.getPaddingTop(), padding,
                        child.getPaddingBottom());
                break;
            } else if (childCount == 1) {
                child = ((ViewGroup) child).getChildAt(0);
            } else {
                break;
            }
        }
    }

    public void applyChildrenPadding(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            int padding = view.getContext().getResources().getDimensionPixelOffset(
                    getPaddingDimen());
            ViewGroup parent = (ViewGroup) view;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // Top and bottom padding of each child are kept; only left and right are replaced.
                child.setPadding(padding, child.getPaddingTop(), padding,
                        child.getPaddingBottom());
            }
        }

    }

    public int getPaddingDimen() {
        return nightMode ? R.dimen.ad_news_list_padding_ns
                : R.dimen.ad_news_list_padding_left;
    }

    public void refreshNightMode() {
        nightMode = AdConfig.getInstance().isNewStyle();
    }

    /**
     * Holder class so the instance is built on the first getInstance call.
     */
    static class SingletonHolder {
        static AdCardPaddingManager INSTANCE = new AdCardPaddingManager();
    }
}
