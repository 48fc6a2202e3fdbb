/*
 * Reloads the hero channels when the channel manager's group list changes. If the new list is
 * non-empty and equal to the current one, it returns early; otherwise it updates the cards and
 * selects the first hero channel or, through -1, the page channel.
 */
package unnamed;

import java.util.List;

class StrategyGroupListener implements ChannelManager.GroupListChangeListener {
    final GloryStrategyFragment fragment;

    StrategyGroupListener(GloryStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupListChanged() {
        List<Channel> list = GloryStrategyFragment.loadGroupChannels();
        // An empty new list is never skipped, so each change while there are no hero channels
        // reselects the page channel again.
        if (!list.isEmpty() && list.equals(fragment.groupChannels)) {
            return;
        }
        fragment.groupChannels = list;
        if (fragment.groupChannels.isEmpty()) {
            fragment.heroCardView.setData(null);
            fragment.selectGroup(-1);
        } else {
            fragment.heroCardView.setData(GloryStrategyFragment.toHeroes(fragment.groupChannels));
            fragment.selectGroup(0);
        }
    }
}
