/*
 * Coordinates the theme screen's tab view, hot list view and my list view. Loads run as tasks that
 * report back to onTaskFinished, which rebuilds hotThemes or myThemes. The adapters hold those
 * same lists, so refresh calls only redraw. A book tap records the item's tab and index under its
 * fromId in hotLikeIndex or myLikeIndex before ChannelAdder or ChannelDeleter runs, and
 * SubscribeCallback or UnsubscribeCallback reads that entry to update the right item. Both views
 * must be set before any load or refresh, because only onTabSelected checks myView for null.
 */
package unnamed;

import com.wellatro.news.report.protoc.ActionMethod;
import unnamed.ActionReporter.ActionBuilder;
import android.text.TextUtils;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThemePresenter implements TaskListener, ThemeContract.ThemePresenterContract {


    private ThemeContract.ThemeTabView tabView;
    ThemeContract.MyThemeView myView;
    ThemeContract.HotThemeView hotView;
    List<ThemeItem> hotThemes = new ArrayList<ThemeItem>();
    List<ThemeItem> myThemes = new ArrayList<ThemeItem>();
    /**
     * Maps a channel's fromId to [tab, index] for the latest subscribe tap, and SubscribeCallback
     * reads it; tab is 0 for hot and 1 for my.
     */
    HashMap<String, ArrayList<Integer>> hotLikeIndex = new HashMap<String, ArrayList<Integer>>();
    /**
     * Same shape for unsubscribe taps, read by UnsubscribeCallback.
     */
    HashMap<String, ArrayList<Integer>> myLikeIndex = new HashMap<String, ArrayList<Integer>>();

    public ThemePresenter(ThemeContract.ThemeTabView tabView) {
        this.tabView = tabView;
        this.tabView.setPresenter(this);
    }

    @Override
    public void setMyView(ThemeContract.MyThemeView view) {
        this.myView = view;
    }

    @Override
    public void setHotView(ThemeContract.HotThemeView view) {
        this.hotView = view;
    }

    @Override
    public void start() {
        setTabData();
    }

    private void setTabData() {
        // Title order matches the tab indexes: 0 is hot and 1 is my, as onTabSelected expects.
        String[] titles = {"热门", "我的"};
        tabView.setDataForTab(titles);
    }

    @Override
    public void loadHotThemes() {
        tabView.showLoading();
        // Hides the empty view while loading, until onTaskFinished picks either the list or the
        // empty view.
        hotView.hideEmpty();
        //load hot themes now
        new GloryLevelsLoadTask(this).dispatch();
    }

    @Override
    public void loadMyThemes() {
        //load my favorite themes
        tabView.showLoading();
        myView.hideNetworkError();
        // The result arrives in onTaskFinished, because this presenter is the task's TaskListener.
        new MyThemesRequest(this).dispatch();
    }

    @Override
    public void onHotBookClick(int tabIndex, int index) {
        Channel channel = prepareHotItem(tabIndex, index);
        // The tab view's context must be a HipuBaseAppCompatActivity for this cast to work.
        ChannelAdder channelAdder = new ChannelAdder((HipuBaseAppCompatActivity) tabView.getContext(), channel, new SubscribeCallback(this));
        new CallbackRunner(channelAdder).execute();
    }

    @Override
    public void onMyBookClick(int tabIndex, int index) {
        //Unsubscribe channels
        Channel channel = prepareMyItem(tabIndex, index);
        ChannelDeleter channelRemove = new ChannelDeleter((HipuBaseAppCompatActivity) tabView.getContext(), channel, new UnsubscribeCallback(this));
        new CallbackRunner(channelRemove).execute();

    }

    private Channel prepareHotItem(int tabIndex, int index) {
        Channel channel;
        ArrayList<Integer> indexs = new ArrayList<Integer>();
        String channelId;
        String channelName;
        if (tabIndex == 0) {
            channel = hotThemes.get(index).getChannel();
            channelId = channel.fromId;
            // 0 marks the hot list and the index is appended next; hot row 3 gives [0, 3].
            indexs.add(0);
            channelName = channel.name;
        } else {
            channel = myThemes.get(index).getChannel();
            channelId = channel.fromId;
            indexs.add(1);
            channelName = channel.name;
        }

        indexs.add(index);
        // put replaces any earlier entry for the same fromId, so only the latest tap per channel
        // is kept.
        hotLikeIndex.put(channelId, indexs);
        //report the book action
        new ActionBuilder(ActionMethod.CREATE_CHANNEL)
                .setPage(132)
                .setChannelFromId(channelId)
                .setChannelName(channelName)
                .send();
        return channel;
    }

    private Channel prepareMyItem(int tabIndex, int position) {
        Channel channel;
        ArrayList<Integer> indexs = new ArrayList<Integer>();
        String channelId;
        if (tabIndex == 0) {
            channel = hotThemes.get(position).getChannel();
            channelId = channel.fromId;
            indexs.add(0);
        } else {
            channel = myThemes.get(position).getChannel();
            channelId = channel.fromId;
            indexs.add(1);
        }
        indexs.add(position);
        // Unlike prepareHotItem, this sends no action report.
        myLikeIndex.put(channelId, indexs);
        return channel;
    }

    @Override
    public void onTabSelected(int index) {
        // Only the my tab reloads on selection; index 0 and any other value leave the hot tab as
        // it is.
        switch (index) {
            case 1:
                if (myView != null) {
                    // This stays null until MyThemeFragment.setPresenter has run.
                    myView.hideAll();
                }
                tabView.showLoading();
                new MyThemesRequest(this).dispatch();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshMyThemes() {
        // For each item, copies a non-empty cached channelId onto the channel, then marks the
        // item selected when the channel is subscribed.
        if (myThemes != null) {
            for (int i = 0; i < myThemes.size(); i++) {
                Channel c = myThemes.get(i).getChannel();
                Channel d = ChannelManager.getInstance().getChannelFromCache(c.fromId);
                if (d != null && !TextUtils.isEmpty(d.channelId)) {
                    c.channelId = d.channelId;
                }
                myThemes.get(i).setSelected(ChannelManager.getInstance().isChannelSubscribed(c));
            }
            myView.refreshMy();
        }
    }

    @Override
    public void refreshHotThemes() {
        // Does the same as refreshMyThemes for hotThemes, then redraws through hotView.
        if (hotThemes != null) {
            for (int i = 0; i < hotThemes.size(); i++) {
                Channel c = hotThemes.get(i).getChannel();
                Channel d = ChannelManager.getInstance().getChannelFromCache(c.fromId);
                if (d != null && !TextUtils.isEmpty(d.channelId)) {
                    c.channelId = d.channelId;
                }
                hotThemes.get(i).setSelected(ChannelManager.getInstance().isChannelSubscribed(c));
            }
            hotView.refreshHot();
        }
    }

    @Override
    public void onTaskFinished(Task task) {
        // Loading stops for either task type, before the result is checked.
        tabView.hideLoading();
        if (task instanceof GloryLevelsLoadTask) {
            GloryLevelsLoadTask hotTask = (GloryLevelsLoadTask) task;
            // Both the task result and the server response must succeed; otherwise the old
            // hotThemes stay and the empty view shows.
            if (hotTask.getResult().isSuccessful() && hotTask.getResponse().isSuccessful()) {
                // Cleared in place because the adapter holds this same list object.
                hotThemes.clear();
                List<Channel> hotChannels = hotTask.getChannels();
                if (hotChannels == null) {
                    // The list is already cleared at this point, so the adapter has no rows behind
                    // the empty view.
                    hotView.showEmpty();
                } else {
                    for (int i = 0; i < hotChannels.size(); i++) {
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.setChannel(hotChannels.get(i));
                        // Each item starts unselected; refreshHotThemes below sets each flag from
                        // ChannelManager's subscriptions.
                        themeItem.setSelected(false);
                        hotThemes.add(themeItem);
                    }
                    refreshHotThemes();
                    // An empty but non-null channel list also ends on the empty view.
                    if (hotThemes.size() > 0) {
                        hotView.showHotThemes(hotThemes);
                    } else {
                        hotView.showEmpty();
                    }
                }
            } else {
                hotView.showEmpty();
            }
        } else if (task instanceof MyThemesRequest) {
            MyThemesRequest myTask = (MyThemesRequest) task;
            if (myTask.getResult().isSuccessful() && myTask.getResponse().isSuccessful()) {
                myView.hideNetworkError();
                myThemes.clear();
                List<Channel> myChannels = myTask.getChannels();
                if (myChannels != null) {
                    for (int i = 0; i < myChannels.size(); i++) {
                        ThemeItem themeItem = new ThemeItem();
                        themeItem.setChannel(myChannels.get(i));
                        // Every returned item counts as subscribed, and updateHotItem marks the
                        // same channel in the hot list when it is there.
                        themeItem.setSelected(true);
                        myThemes.add(themeItem);
                        updateHotItem(myChannels.get(i), true);
                    }
                    // Reached only when myChannels is non-null; a null list leaves myThemes empty
                    // and changes no view.
                    if (myThemes != null && myThemes.size() > 0) {
                        myView.showMyThemes(myThemes);
                    } else {
                        myView.showEmptyState();
                    }
                }
            } else {
                // On failure myThemes keeps its old items behind the error background.
                myView.showNetworkError();
            }
        }
    }

    /**
     * Finds the first hot item whose fromId matches, sets its selected flag and channelId, and
     * redraws. With no match nothing changes and no redraw happens.
     */
    void updateHotItem(Channel myC, boolean status) {
        //update my item to hotThemes
        for (int m = 0; m < hotThemes.size(); m++) {
            Channel h = hotThemes.get(m).getChannel();
            if (myC.fromId.equals(h.fromId)) {
                hotThemes.get(m).setSelected(status);
                // Stores fromId as the channelId, the same value UnsubscribeCallback writes.
                hotThemes.get(m).getChannel().channelId = myC.fromId;
                hotView.refreshHot();
                // Stops at the first match, so a later item with the same fromId is left as it
                // was.
                break;
            }
        }
    }

    @Override
    public void onCancel() {
        // Only the loading indicator is reset; the lists and views keep their state.
        if (tabView != null) {
            tabView.hideLoading();
        }
    }

}
