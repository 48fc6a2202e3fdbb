/*
 * Grid callback whose a(...) hides the close button of the given cell and whose b(...) shows it
 * again, finding the button by its closeBtn id inside that cell.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.GroupChannelListEditActivity;

import org.askerov.dynamicgrid.DynamicGridView;

public class CloseButtonVisibilityListener implements DynamicGridView.h {

    final GroupChannelListEditActivity activity;

    public CloseButtonVisibilityListener(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View movingItemNow, int currentPosition, long movingItemId) {
        setCloseButtonVisible(movingItemNow, false);
    }

    @Override
    public void b(View movingItemNow, int dragPosition, long movingItemId) {
        setCloseButtonVisible(movingItemNow, true);
    }

    /**
     * Does nothing when the cell is null or has no closeBtn child; hiding uses GONE rather than
     * INVISIBLE, so the button also gives up its layout space.
     */
    private void setCloseButtonVisible(View item, boolean visible) {
        if (item != null) {
            View closeView = item.findViewById(R.id.closeBtn);
            if (closeView != null) {
                if (visible) {
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
            }
        }
    }
}
