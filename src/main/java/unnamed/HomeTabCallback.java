/*
 * Handles channel selection. In NavibarHomeActivity it resets the group-channel entry manager and
 * saves the fragment's group source and id as the current state. In any other host, the pager
 * returns to page 0.
 */
package unnamed;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

class HomeTabCallback implements NaviPagerAdapter.ChannelSelectListener {
    final BaseChannelFragment fragment;

    HomeTabCallback(BaseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelSelected() {
        if (this.fragment.getActivity() instanceof NavibarHomeActivity) {
            GroupChannelEnterManager.getInstance().resetChannel();
            GroupChannelEnterManager.getInstance().saveCurrentState(this.fragment.groupFromId, this.fragment.groupId);
        } else
            this.fragment.pager.setCurrentItem(0);
    }
}
