/*
 * Picks card layouts and horizontal list padding from one cached new-style flag read from
 * AccountBucketManager. A card with no children yet is inflated through inflateLayout, either from
 * the layout id it supplies for the flag or from its own layout followed by onInflated.
 * applyPadding then pads the first nested group that has more than one child. One shared instance
 * holds the flag until refresh reads it again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

public class ListPaddingManager {
    private static final String TAG = ListPaddingManager.class.getSimpleName();

    public interface LayoutIdProvider {
        int getNewStyleId();

        int getLayoutId();
    }

    public interface ViewLayoutProvider {
        int getLayoutResId();

        void onInflated();
    }

    /**
     * The flag is read from the bucket (AccountBucketManager) only in the constructor and in refresh(). Changes made
     * elsewhere are not seen until refresh() runs.
     */
    private boolean newStyleEnabled = false;

    private ListPaddingManager() {
        this.newStyleEnabled = AccountBucketManager.getInstance().isNewStyleEnabled();
    }

    /**
     * INSTANCE is built when getInstance first touches this holder class, and the JVM's class
     * initialization guards concurrent first calls.
     */
    static class SingletonHolder {
        static ListPaddingManager INSTANCE = new ListPaddingManager();
    }

    public static ListPaddingManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void inflateLayout(ViewGroup container) {
        if (container == null || container.getContext() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // A container implementing both interfaces is treated as a LayoutIdProvider; one
        // implementing neither gets nothing inflated. Passing the container as root attaches the
        // inflated layout to it.
        if (container instanceof ListPaddingManager.LayoutIdProvider) {
            final int layoutId = getLayoutIdFor((ListPaddingManager.LayoutIdProvider) container);
            inflater.inflate(layoutId, container);
        } else if (container instanceof ListPaddingManager.ViewLayoutProvider) {
            ListPaddingManager.ViewLayoutProvider provider = (ListPaddingManager.ViewLayoutProvider) container;
            inflater.inflate(provider.getLayoutResId(), container);
            provider.onInflated();
        }
    }

    public int getLayoutIdFor(LayoutIdProvider provider) {
        return newStyleEnabled ? provider.getNewStyleId() : provider.getLayoutId();
    }

    public void applyPadding(View view) {
        // A card that has not inflated its layout yet gets it here, as the cards' constructors
        // expect.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0) {
            inflateLayout((ViewGroup) view);
        }
        View target = view;
        // Walks down single-child groups to the first group with two or more children, then sets
        // its left and right padding to the flag's dimension, keeping top and bottom. Example: for
        // a card whose only child is a layout holding three views, that inner layout is padded. A
        // chain ending in an empty group or a non-group view pads nothing.
        while (target != null && target instanceof ViewGroup) {
            int childCount = ((ViewGroup) target).getChildCount();
            if (childCount > 1) {
                int resId = getPaddingResId();
                int rightPadding = target.getContext().getResources().getDimensionPixelOffset(resId);
                target.setPadding(rightPadding, target.getPaddingTop(), rightPadding, target.getPaddingBottom());
                break;
            } else if (childCount == 1) {
                target = ((ViewGroup) target).getChildAt(0);
            } else {
                break;
            }
        }
    }

    public int getPaddingResId() {
        return newStyleEnabled ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left;
    }

    public void refresh() {
        this.newStyleEnabled = AccountBucketManager.getInstance().isNewStyleEnabled();
    }

    public boolean isNewStyleEnabled() {
        return newStyleEnabled;
    }
}
