/*
 * Removes the mask that showSharingPopup puts over NavibarHomeActivity once the share popup
 * closes; the stored activity is cast to that type.
 */
package unnamed;

import android.app.Activity;
import android.widget.PopupWindow;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

class SharingDismissListener implements PopupWindow.OnDismissListener {

    final Activity activity;
    final NaviPagerAdapter pager;


    SharingDismissListener(final NaviPagerAdapter channelPager, final Activity ctx) {
        pager = channelPager;
        activity = ctx;
    }

    @Override
    public void onDismiss() {
        ((NavibarHomeActivity) activity).removeMask();
    }

}
