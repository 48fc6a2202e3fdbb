/*
 * Supplies one pager page per channel of a channel group. It copies the group's channels from
 * ChannelManager, builds a fragment for each position according to the channel's type, and
 * provides tab titles and icon resources. When ChannelManager reports a group change,
 * ChannelDataObserver calls refreshChannels. That reloads the list, notifies the data listener,
 * the pager and the select listener, and rekeys already-built fragments and their saved states to
 * the channels' new positions. Account changes arriving over EventBus are only recorded, and they
 * force a reload at the next updateGroup. The constructor registers with ChannelManager and
 * EventBus, and unregisterEvents undoes both registrations.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NaviPagerAdapter extends PagerAdapterBase implements PagerSlidingTabStrip.TabIconProvider {

    private String groupId;
    private String groupFromId;
    private boolean singleChannelMode = false;
    private List<Channel> channels = new ArrayList<Channel>();
    Activity activity;
    private DataChangeListener dataListener;
    private ChannelSelectListener selectListener;
    private String lastChannelId = "";
    /**
     * Passed to ChannelManager in the constructor and removed in unregisterEvents; the same
     * instance is used for both so the removal matches the addition.
     */
    private final ChannelManager.GroupChangeListener dataObserver = new ChannelDataObserver(this);
    /**
     * Set by an AccountChangedEvent and cleared at construction, in unregisterEvents and when
     * updateGroup reloads; while set, the next updateGroup reloads even for the same group.
     */
    private boolean eventReceived;
    /**
     * Read in createFragment for its current position; it is assigned after reloadChannels, which
     * does not use it.
     */
    private BaseChannelFragment host;

    public interface ChannelSelectListener {
        void onChannelSelected();
    }

    public interface DataChangeListener {
        void onDataChanged();
    }


    public NaviPagerAdapter(FragmentManager fm,
                            Activity activity,
                            BaseChannelFragment fragment,
                            String groupId,
                            String group_from_id) {
        this(fm, activity, fragment, groupId, group_from_id, false);
    }

    public NaviPagerAdapter(FragmentManager fm,
                            Activity activity,
                            BaseChannelFragment fragment,
                            String groupId,
                            String group_from_id,
                            boolean singleChannelMode) {
        super(fm);
        this.groupId = groupId;
        this.groupFromId = group_from_id;
        this.activity = activity;
        this.singleChannelMode = singleChannelMode;
        // Channels are loaded before any listener is set or registered, so the initial list
        // notifies neither the listeners nor the pager.
        reloadChannels();
        ChannelManager.getInstance().addGroupChangeListener(dataObserver);
        EventBus.getDefault().register(this);
        eventReceived = false;
        host = fragment;
    }

    @Override
    public String getPageIconUrl(int position) {
        return null;
    }

    @Override
    public int[] getPageIconResIds(int position) {
        // Icons are chosen by priority. A channel whose fromId matches this literal
        // case-insensitively always gets the first pair. Otherwise the channel gets the red-dot
        // pair only while the application reports it as new, and null in every other case.
        final Channel channel = this.getChannel(position);
        if ("u7175".equalsIgnoreCase(channel.fromId)) {
            return new int[]{R.drawable.double11, R.drawable.double11};
        } else {
            if (HipuApplication.getInstance().isChannelNew(channel.channelId)) {
                return new int[]{R.drawable.red_dot, R.drawable.red_dot};
            }
            return null;
        }
    }



    public void setOnDataChangeListener(DataChangeListener listener) {
        dataListener = listener;
    }

    public void setOnSelectListener(ChannelSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Returns null for a position outside the channel list. Most types get the common argument set
     * built below. Channels matching Channel.isChannel994 or isSpecialChannel997 return early
     * without any arguments, and url_channel pages return early with their own arguments.
     */
    @Override
    public Fragment createFragment(int position) {
        if (position < 0 || position >= getCount()) return null;

        Fragment fragment = null;
        Channel ch = channels.get(position);
        if (ch == null) return fragment;

        Bundle bd = new Bundle();
        boolean isCombinedChannelFragment = false;
        if (ch != null) {
            if ("picture_beauty".equals(ch.type)) {
                fragment = new NewsRecyclerFragment();
                bd.putInt("listview_layout_type", 1);
            } else if ("special".equals(ch.type)) {
                if (Channel.isChannel994(ch)) {
                    WellatroHaoFeedFragment wellatroHaoFragment = WellatroHaoFeedFragment.newInstance();
                    fragment = wellatroHaoFragment;
                    // The presenter is not stored by the adapter; news type 32 is set on it before
                    // the fragment is returned.
                    new NewsListPresenter(wellatroHaoFragment).setNewsType(32);
                    return fragment;
                } else if (Channel.isSpecialChannel997(ch)) {
                    return new InterestGroupHost();
                } else {
                    if (Channel.hasStrategyFrom(ch)) {
                        fragment = new GloryStrategyFragment();
                    } else {
                        fragment = new NewsListFragment();
                    }

                }
            } else if ("url_channel".equals(ch.type)) {
                fragment = new YdWebViewFragment();
                bd.putString("url", ch.url);
                // The docid argument is the last path segment of the channel URL, so a path ending
                // in /a/b gives b.
                String lastPathSegment = Uri.parse(ch.url).getLastPathSegment();
                bd.putString("docid", lastPathSegment);
                bd.putBoolean("from_news_feeds", true);
                bd.putString("channelid", ch.channelId);
                fragment.setArguments(bd);
                return fragment;
            } else if (Channel.isVideoWaterfall(ch)) {
                fragment = new NewsRecyclerFragment();
                // Marks the video waterfall case so it gets its own source_type value below and is
                // excluded from the sharing header.
                isCombinedChannelFragment = true;
                bd.putInt("listview_layout_type", 3);
            } else if (Channel.isT32403(ch)) {
                fragment = new NewsRecyclerFragment();
                bd.putInt("listview_layout_type", 4);
            } else {
                fragment = new NewsListFragment();

                // Only the channel whose name equals this literal is flagged as the recommend
                // channel.
                if ("推荐".equals(ch.name)) {
                    ((NewsListFragment) fragment).setRecommendChannel(true);
                }
            }

            // source_type is picked by the first test that matches, in this order: system, fixed,
            // Channel.isChannel994, the video waterfall flag, then the default. For example, a
            // channel that is both system and fixed gets 2.
            if (Channel.isSystemChannel(ch)) {
                bd.putInt("source_type", 2);
            } else if (Channel.isFixedChannel(ch)) {
                bd.putInt("source_type", 5);
            } else if (Channel.isChannel994(ch)) {
                bd.putInt("source_type", 32);
            } else {
                if (isCombinedChannelFragment) {
                    bd.putInt("source_type", 29);
                } else {
                    bd.putInt("source_type", 1);
                }
            }
            bd.putString("channelid", ch.channelId);
            bd.putString("channelname", ch.name);
            bd.putBoolean("channel_unshare_flag", ch.subscribed);
            bd.putString("channeltype", ch.type);
            bd.putString("channelimage", ch.image);
            bd.putString("from_id", ch.fromId);
            bd.putString("group_id", groupId);
            bd.putString("group_from_id", groupFromId);
            // Pages other than the first, and other than the host's current page, are told not to
            // load at creation; for position 0 or the current page the key is left unset.
            if (position>0&&host.getCurrentPosition()!=position) {
                bd.putBoolean("loadContentWhenInit", false);
            }
            fragment.setArguments(bd);


            // A sharing header is added only for non-local, non-waterfall channels whose fragment
            // is a BaseNewsListFragment, and only when shouldAttachHeader returns true.
            if (!"local".equals(ch.type) && !isCombinedChannelFragment && shouldAttachHeader(ch)) {
                if (fragment instanceof BaseNewsListFragment)
                    addSharingHeader((BaseNewsListFragment) fragment, ch);
            }


        }


        return fragment;
    }

    private boolean shouldAttachHeader(Channel channel) {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached fragments and saved states are rekeyed to the new channel positions before
        // observers learn of the change, so each surviving fragment is found at its channel's new
        // index.
        refreshFragmentMapping();
        super.notifyDataSetChanged();
    }

    // -1 keeps the page where it is, -2 means its channel is gone
    @Override
    public int getItemPosition(Object object) {
        if (object == null) {
            return -1;
        }
        // A ChannelFragment is matched by channel id, or, when its id is -994, by a channel whose
        // fromId is -994. With channels [A, B, C], a fragment for C returns 2 and one for a
        // removed channel returns -2, as does any object that is not a ChannelFragment.
        if (object instanceof ChannelFragment) {
            final String channelId = ((ChannelFragment) object).getChannelId();
            if (channels != null) {
                for (int i = 0; i < channels.size(); i++) {
                    Channel ch = channels.get(i);
                    if (ch.channelId.equals(channelId) || ("-994".equals(channelId) && TextUtils.equals(channelId, ch.fromId))) {
                        return i;
                    }
                }
            }
        }
        return -2;
    }

    /**
     * Rebuilds the fragment cache and saved-state list, keyed by new channel position. Example:
     * fragments cached at keys 0, 1 and 2 for channels A, B and C, with a new list [C, A], give
     * updates {0: C's fragment, 1: A's fragment} and savers [state at key 2, state at key 0]. B's
     * fragment and state are dropped, as is any cached fragment that is not a ChannelFragment.
     */
    private void refreshFragmentMapping() {
        //rearrange the fragments
        SparseArray<Fragment> updates = new SparseArray<Fragment>();
        final ArrayList savers = new ArrayList();
        // savers gets one slot per current channel, so savers.set(j, …) below always stays in
        // range.
        for (int x = 0; x < getCount(); x++) {
            savers.add(null);
        }

        // Padded to at least one entry per cached fragment; keys past the end are checked below.
        while (savedStates.size() < fragments.size()) {
            savedStates.add(null);
        }

        for (int i = 0; i < fragments.size(); i++) {
            int key = fragments.keyAt(i);
            Fragment fragment = fragments.get(key);
            if (fragment instanceof ChannelFragment) {
                ChannelFragment channelFragment = (ChannelFragment) fragment;
                final String channelId = channelFragment.getChannelId();
                if (channels != null) {
                    for (int j = 0; j < channels.size(); j++) {
                        Channel ch = channels.get(j);
                        if (ch.channelId.equals(channelId) || ("-994".equals(channelId) && channelId.equals(ch.fromId))) {
                            // Only the first matching channel takes the fragment; if two cached
                            // fragments match the same channel, the later one in key order
                            // replaces the earlier in updates.
                            updates.put(j, fragment);
                            savers.set(j, key < savedStates.size() ? savedStates.get(key) : null);
                            break;
                        }
                    }
                }
            }
        }

        // Both are replaced together so fragment keys and saved-state indexes keep referring to
        // the same positions.
        fragments = updates;
        savedStates = savers;
    }

    /**
     * Inflates the night or day header layout according to the current night-mode setting, sets
     * the title size from FontScale.unscale(12), and routes taps on the header to showSharingPopup
     * through SharingClickListener.
     */
    private void addSharingHeader(BaseNewsListFragment fragment, final Channel channel) {
        LayoutInflater inf = LayoutInflater.from(activity);
        View header;
        if (NightModePrefs.getInstance().isNightMode())
            header = inf.inflate(R.layout.list_header_channel_sharing_nt, null);
        else
            header = inf.inflate(R.layout.list_header_channel_sharing, null);

        TextView title = (TextView) header.findViewById(com.wellatro.ad.R.id.shareTitle);
        title.setTextSize(FontScale.unscale(12.0F));

        header.setOnClickListener(new SharingClickListener(this, channel));
        fragment.addHeaderView2(header);
    }

    /**
     * The mask is shown only when ctx is a NavibarHomeActivity; the SharingDismissListener built
     * here removes it when the popup closes.
     */
    void showSharingPopup(Activity ctx, Channel channel) {
        if (ctx instanceof NavibarHomeActivity) {
            NavibarHomeActivity host = (NavibarHomeActivity) ctx;
            host.showMask();
        }
        AnalyticsHelper.trackEvent(HipuApplication.getInstanceApplication(), "clickChannelSharing");
        final SharePopup pp = new SharePopup(ctx,
                new MultiPlatformShareMessage(channel), -1, new SharingDismissListener(this, ctx), null, false,
                false);

        final BaseShareMessage si = ShareItemWrapperFactory.wrap(channel, channel);
        pp.startShare(0, si, true);
        pp.show();
    }

    /**
     * Returns the already-built fragment cached at pos. It returns null when none is cached there,
     * when the cached fragment is not a ChannelFragment, or when pos is out of range; no fragment
     * is created.
     */
    public ChannelFragment getFeedFragment(int pos) {
        if (pos < 0 || pos >= getCount())
            return null;
        Fragment fragment = fragments.get(pos);
        return fragment instanceof ChannelFragment ? (ChannelFragment) fragment : null;
    }

    @Override
    public int getCount() {
        return channels.size();
    }


    /**
     * Returns the first index whose channelId or fromId equals channelId, else -1. Example: with
     * [X, Y] and Y's id, the loop breaks at 1; with an unknown id, index reaches 2, which is not
     * below the size, so the result is -1.
     */
    public int indexOfChannel(String channelId) {
        int index = 0;
        if (channels != null) {
            for (Channel ch : channels) {
                if (TextUtils.equals(ch.channelId, channelId)
                        || TextUtils.equals(ch.fromId, channelId)) {
                    break;
                }
                index++;
            }
            if (index >= channels.size()) index = -1;
        }

        return index;
    }

    public Channel getChannel(int pos) {
        return pos >= 0 && pos < channels.size() ? channels.get(pos) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).name;
    }

    /**
     * Replaces the list in place without notifying any listener or the pager, which is how the
     * constructor uses it. When no filtered list exists it falls back to all channels of the
     * group, and in single-channel mode only the first channel is kept.
     */
    public void reloadChannels() {
        channels.clear();
        List<Channel> newChannels = ChannelManager.getInstance().getFilteredChannels(groupId);
        if (newChannels == null) {
            newChannels = ChannelManager.getInstance().getAllChannels(groupId);
        }
        if (newChannels != null) {
            if (singleChannelMode) {
                channels.add(newChannels.get(0));
            } else {
                channels.addAll(newChannels);
            }
        }

        // For the group whose from id matches this literal, a channel refresh is requested from
        // ChannelManager when the group is not ready yet and the network is connected.
        if ("g181".equalsIgnoreCase(groupFromId)
                && !ChannelManager.getInstance().isGroupReady()
                && NetworkUtil.isConnected())
            ChannelManager.getInstance().refreshChannels();



    }

    /**
     * Loads the list the same way as reloadChannels, then notifies in a fixed order: the data
     * listener first, then the pager, then the select listener.
     */
    public void refreshChannels() {

        channels.clear();
        List<Channel> newChannels = ChannelManager.getInstance().getFilteredChannels(groupId);
        if (newChannels == null) {
            newChannels = ChannelManager.getInstance().getAllChannels(groupId);
        }
        if (newChannels != null) {
            if (singleChannelMode) {
                channels.add(newChannels.get(0));
            } else {
                channels.addAll(newChannels);
            }
        }
        if (dataListener != null) {
            dataListener.onDataChanged();
        }

        // The group and channel recorded in GroupChannelEnterManager are read before the pager
        // update and written back after it, so any change made to them while the pager rebuilds is
        // undone.
        final String lastChannelId = GroupChannelEnterManager.getInstance().getChannelFromId();
        final String lastGroupId = GroupChannelEnterManager.getInstance().getGroupFromId();
        this.notifyDataSetChanged();
        GroupChannelEnterManager.getInstance().setGroupAndChannel(lastGroupId, lastChannelId);

        if (selectListener != null) {
            selectListener.onChannelSelected();
            this.lastChannelId = "";
        }
    }


    /**
     * Removes the same observer instance added in the constructor and unregisters from EventBus;
     * after this, group changes and account events no longer reach the adapter.
     */
    public void unregisterEvents() {
        ChannelManager.getInstance().removeGroupChangeListener(dataObserver);
        EventBus.getDefault().unregister(this);
        eventReceived = false;
    }

    /**
     * Only an AccountChangedEvent is acted on, and only by setting a flag; the reload waits for
     * the next updateGroup call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event != null) {
            if (event instanceof AccountChangedEvent) {
                eventReceived = true;
            }
        }
    }


    /**
     * Reloads when the group id differs, when an account change was seen since the last reload, or
     * when at most one channel is loaded. Example: the same group with 5 channels and no account
     * event does nothing, while the same group with 1 channel always reloads.
     */
    public void updateGroup(String aGroupId, String aGroupFromId) {
        if (!TextUtils.equals(groupId, aGroupId) || eventReceived || channels.size() <= 1) {
            eventReceived = false;
            groupId = aGroupId;
            groupFromId = aGroupFromId;
            refreshChannels();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made by the caller alter what
     * getCount and createFragment see.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public BaseChannelFragment getHost() {
        return host;
    }
}
