package unnamed;

import android.view.View;

import com.wellatro.news.ui.navibar.HomeBottomTabViewV2;

/**
 * A tap on a bottom tab switches to its group and records the tab position.
 */
public class AppItemClickListener implements View.OnClickListener {
    final HomeBottomTabViewV2 view;
    final HomeBottomTabViewV2.AppViewHolder holder;
    final ChannelGroup3 group;

    public AppItemClickListener(HomeBottomTabViewV2 view, HomeBottomTabViewV2.AppViewHolder holder, ChannelGroup3 group) {
        this.view = view;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        HomeBottomTabViewV2.performAppClick(view, holder, group, true);
    }
}
