/*
 * Builds one fragment per navigation tab for a FragmentManager-backed pager. CHANNEL and VERTICAL
 * tabs become NewsRecyclerFragment instances with list arguments in a bundle. URL tabs become a
 * YdWebViewFragment that loads the tab's targetId. List fragments that got arguments also get a
 * PullRefreshDisabler, which reads this adapter's appBarLayout when the fragment reports done.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.ui.YdWebViewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the tabs from a NavigationBlock; each position maps to one CardItem2, and its
 * template decides which fragment is built.
 */
public class ChannelPagerAdapter extends PagerAdapterBase {

    private List<CardItem2> tabs;
    /**
     * Package-visible so PullRefreshDisabler can check it; when it is non-null, pull-to-refresh is
     * turned off on list fragments.
     */
    AppBarLayout appBarLayout;

    public ChannelPagerAdapter(FragmentManager manager, AppBarLayout appBarLayout, NavigationBlock channelListData) {
        super(manager);
        this.tabs = channelListData.getItems();
        this.appBarLayout = appBarLayout;
        // A block with no items gives an empty list, so getCount returns 0 and later calls need no
        // null check.
        if(this.tabs == null) {
            this.tabs = new ArrayList<>(0);
        }
    }


    @Override
    public Fragment createFragment(int position) {
        CardItem2 channelItem = tabs.get(position);
        Bundle bundle = null;
        // An unmatched template leaves bundle null and falls through to a NewsRecyclerFragment
        // without arguments.
        switch (channelItem.template) {
            case CHANNEL: {
                Channel channelInfo = channelItem.toChannelInfo();
                // If the card yields no Channel, bundle stays null and the tab gets an empty
                // NewsRecyclerFragment without arguments or a done listener.
                if(channelInfo != null) {
                    bundle = new Bundle();
                    bundle.putInt("listview_layout_type", 2);
                    bundle.putString("channelid", channelInfo.channelId);
                    bundle.putString("from_id", channelInfo.fromId);
                    bundle.putString("channelname", channelInfo.name);
                    bundle.putInt("source_type", 1);
                    bundle.putBoolean("nested_scrolling_enabled", true);
                }
                break;
            }
            case VERTICAL:
                // Vertical tabs pass the card's targetId and landingTitle directly, with no
                // Channel conversion.
                bundle = new Bundle();
                bundle.putInt("listview_layout_type", 2);
                bundle.putString("verticalId", channelItem.targetId);
                bundle.putString("verticalName", channelItem.landingTitle);
                bundle.putInt("source_type", 24);
                bundle.putBoolean("nested_scrolling_enabled", true);
                break;
            case URL:
            {
                // Returns early, so the NewsRecyclerFragment set-up below never runs for URL tabs.
                YdWebViewFragment webViewFragment = new YdWebViewFragment();
                Bundle args = new Bundle();
                args.putString("url", channelItem.targetId);
                args.putBoolean("nested_scrolling_enabled", true);
                webViewFragment.setArguments(args);
                return webViewFragment;
        }
        }
        NewsRecyclerFragment newsListFragment2 = new NewsRecyclerFragment();
        if(bundle != null) {
            newsListFragment2.setArguments(bundle);
            // The listener is only attached to fragments that received arguments.
            newsListFragment2.setOnDoneListener(new PullRefreshDisabler(this));
        }
        return newsListFragment2;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }


    /**
     * Gives direct access to the card behind a page, with the same position range as getCount.
     */
    public CardItem2 getTabAt(int position) {
        return tabs.get(position);
    }
}
