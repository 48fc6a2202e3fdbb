package unnamed;

import android.support.design.widget.TabLayout;

import com.wellatro.news.ui.payfm.PayFmAlbumDetailActivity;

/**
 * All three tab callbacks are empty, so tab changes trigger nothing here.
 */
public class AlbumTabListener implements TabLayout.OnTabSelectedListener {
    final PayFmAlbumDetailActivity activity;

    public AlbumTabListener(PayFmAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {
    }
}
