/*
 * Shows a strip of hero cards above a child NewsListFragment. The page's own channel comes from
 * the arguments, and the user's visible channels that carry a hero become the selectable groups
 * shown as cards. The chosen group's id, name, type and fromId go into one childArgs bundle, which
 * is first attached with setArguments and later reapplied with loadArguments when a card is picked
 * or the group list changes. Scroll, visibility, page-enter and recording calls are forwarded to
 * the child, so they rely on onViewCreated having created it.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.data.Hero;
import com.wellatro.news.ui.lists.glory.view.MultiHeroCardView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Fragment of Glory Strategy Information e.g. Guide
 */
public class GloryStrategyFragment extends ChannelFragment implements ListControlCallback {
    //channel passed in the arguments
    private Channel channel;
    /**
     * Created lazily in refreshGroups and unregistered in onDestroyView, so it stops calling into
     * this fragment once the view is gone.
     */
    private ChannelManager.GroupListChangeListener groupListListener;
    /**
     * selectGroup indexes this list with a card position, and toHeroes keeps list order, so card i
     * corresponds to groupChannels.get(i).
     */
    List<Channel> groupChannels;
    MultiHeroCardView heroCardView;

    //the user's channels that carry hero data
    static List<Channel> loadGroupChannels() {
        List<Channel> groupChannels = GlobalDataCache.getInstance().getUserData().getVisibleItems();
        if (!groupChannels.isEmpty()) {
            // Walks backwards so that a removal at i does not shift the entries still to be
            // checked: for [A(hero), B(none), C(none)], i=2 removes C and i=1 removes B, which
            // leaves [A].
            int i = groupChannels.size() - 1;
            for (; i >= 0; i--) {
                if (groupChannels.get(i).getHero() == null) {
                    groupChannels.remove(i);
                }
            }
        }
        return groupChannels;
    }

    static List<Hero> toHeroes(Collection<Channel> channels) {
        // Keeps the order of the channels, and a channel without a hero would add null.
        List<Hero> channelList = new ArrayList<Hero>(channels.size());
        for (Channel channel : channels) {
            channelList.add(channel.getHero());
        }
        return channelList;
    }

    private NewsListFragment heroListFragment;
    private Bundle childArgs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_glory_strategy, container, false);
        // Runs before onViewCreated, so channel is already set when refreshGroups may fall back to
        // it.
        readArguments(getArguments());
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        heroCardView = (MultiHeroCardView) view.findViewById(R.id.hero_card);
        applyToolbarPadding();
    }

    /**
     * Tries the serialized channel first, then a cache lookup by the "channelid" string, then an
     * empty Channel, so channel is never null afterwards.
     */
    private void readArguments(Bundle args) {
        if (args != null) {
            channel = (Channel) args.getSerializable("channel");
            if (channel == null) {
                String id = args.getString("channelid");
                if (!TextUtils.isEmpty(id)) {
                    channel = ChannelManager.getInstance().getChannelFromCache(id);
                }
            }
        }
        if (channel == null) {
            channel = new Channel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The child is removed with commitAllowingStateLoss, so this also works after the state
        // has been saved.
        if (heroListFragment != null) {
            getChildFragmentManager().beginTransaction().remove(heroListFragment).commitAllowingStateLoss();
        }
        if (groupListListener != null) {
            ChannelManager.getInstance().removeGroupListListener(groupListListener);
        }
    }

    private void applyToolbarPadding() {
        //get fragment for NewsListFragment and apply news list related information
        heroListFragment = new NewsListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, heroListFragment).commitAllowingStateLoss();
        childArgs = new Bundle();
        // group_from_id and group_id come from the channelName and channelId fields this class
        // does not declare, not from the argument channel.
        childArgs.putString("group_from_id", channelName);
        childArgs.putString("group_id", channelId);
        childArgs.putBoolean("channel_unshare_flag", true);

        // Needs childArgs to exist and heroCardView to be found, so it must follow the bundle
        // creation above and the lookup in onViewCreated.
        refreshGroups();

        // force_refresh is added only when the application holds a non-empty mForceDocId.
        if (!TextUtils.isEmpty(HipuApplication.getInstance().mForceDocId)) {
            childArgs.putString("force_refresh", HipuApplication.getInstance().mForceDocId);
        }
        childArgs.putInt("source_type", 1);// gloryguide sourcetype
        heroListFragment.setArguments(childArgs);
    }

    /**
     * Registers the same listener instance on every call, sets up card selection and writes the
     * first hero channel into childArgs, falling back to the page channel.
     */
    private void refreshGroups() {
        if (groupListListener == null) {
            groupListListener = new StrategyGroupListener(this);
        }
        ChannelManager.getInstance().addGroupListListener(groupListListener);
        heroCardView.setOnHeroSelectedListener(new CardSelectionBridge(this));
        groupChannels = loadGroupChannels();
        Channel selectedGroup;
        // With no hero channels, the cards are cleared and the child gets the argument channel.
        // With [A, B], the cards show A's and B's heroes and A is selected.
        if (groupChannels.isEmpty()) {
            heroCardView.setData(null);
            selectedGroup = channel;
        } else {
            heroCardView.setData(toHeroes(groupChannels));
            selectedGroup = groupChannels.get(0);
        }
        childArgs.putString("channelid", selectedGroup.channelId);
        childArgs.putString("channelname", selectedGroup.name);
        childArgs.putString("channeltype", selectedGroup.type);
        childArgs.putString("from_id", selectedGroup.fromId);
        childArgs.putString("entry", "common");
    }

    /**
     * A position of -1 selects the page's own channel; any other value must be a valid index into
     * groupChannels. The child then reloads with the updated bundle.
     */
    void selectGroup(int position) {
        Channel selectedGroup;
        if (position == -1) {
            selectedGroup = channel;
        } else {
            selectedGroup = groupChannels.get(position);
        }
        childArgs.putString("channelid", selectedGroup.channelId);
        childArgs.putString("channelname", selectedGroup.name);
        childArgs.putString("channeltype", selectedGroup.type);
        childArgs.putString("from_id", selectedGroup.fromId);
        childArgs.putString("entry", "common");
        heroListFragment.loadArguments(childArgs);
    }

    @Override
    public void setScrollState(int item) {
        // Like the other forwarders below, this uses heroListFragment, which is only set in
        // onViewCreated.
        heroListFragment.setScrollState(item);
    }

    @Override
    public void setVisibleState(boolean isVisible) {
        heroListFragment.setVisibleState(isVisible);
    }

    @Override
    public void onPageEntered() {
        heroListFragment.onPageEntered();
    }

    @Override
    public void startRecording() {
        heroListFragment.startRecording();
    }

    public String getPageName() {
        // The page name comes from the child list fragment.
        return heroListFragment.pageName;
    }
}
