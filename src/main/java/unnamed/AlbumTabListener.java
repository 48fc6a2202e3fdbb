/*
 * Tab selection listener for the pay-FM album page. Its select, unselect and reselect callbacks
 * are all empty, so tab changes run no code here.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

public class AlbumTabListener implements TabLayout.OnTabSelectedListener {
    final PayFmAlbumDetailActivity activity;

    public AlbumTabListener(PayFmAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
