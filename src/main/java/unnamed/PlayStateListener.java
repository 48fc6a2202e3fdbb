/*
 * Shows the fragment's next label when the controller reports that an item moved and hides it when
 * the item changes. The label is injected from outside and may be absent, hence the null check.
 */
package unnamed;

import android.view.View;

class PlayStateListener implements NetworkMonitor.ItemEventListener {
    final VideoCardFragment fragment;
    PlayStateListener(VideoCardFragment videoCardFragment) {
        fragment = videoCardFragment;
    }

    @Override
    public void onItemChanged(VideoItem card) {
        setCoverVisible(false);
    }

    @Override
    public void onItemMoved(VideoItem card) {
        setCoverVisible(true);
    }

    private void setCoverVisible(boolean visible) {
        if (fragment.nextLabelView != null) {
            fragment.nextLabelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
