/*
 * Pager adapter for the search result tabs. reloadChannels fills the channel list in a fixed
 * order, and createFragment builds a NewsListFragment per position with arguments from
 * buildTabArgs. Tab position, channel order and the search type in the arguments must therefore
 * stay aligned. The keyword comes from setSearchArgs and is read each time a tab's fragment is
 * built.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.ui.newslist.NewsListView;

import java.util.List;

public class SearchResultPagerAdapter extends NaviPagerAdapter {
    private Bundle extraArgs = null;
    private String keyword = "";

    public SearchResultPagerAdapter(FragmentManager fm, Activity activity, BaseChannelFragment host, String channelId, String channelName) {
        super(fm, activity, host, channelId, channelName);
    }

    @Override
    public Fragment createFragment(int position) {
        BaseNewsListFragment<NewsListView> channelFragment = null;
        // A position outside the channel list, or a null channel there, yields no fragment.
        if(position < 0 || position >= getCount()) return null;

        Channel channel = getChannels().get(position);
        if(channel == null) return null;

        Bundle taskConfig = buildTabArgs(position);
        if (taskConfig == null) {
            channelFragment = new NewsListFragment();
        } else {
            if (position == 0) {
                channelFragment = new NewsListFragment();
                channelFragment.setArguments(taskConfig);
            } else {
                // A tab other than the host's current position gets loadContentWhenInit set to
                // false. Tab 0 and the currently shown tab carry no such entry.
                if (position > 0 && getHost().getCurrentPosition() != position) {
                    taskConfig.putBoolean("loadContentWhenInit", false);
                }
                channelFragment = new NewsListFragment();
                channelFragment.setArguments(taskConfig);
            }
        }
        return channelFragment;
    }

    @Override
    public void reloadChannels() {
        // The add order sets tab positions 0 to 3, which buildTabArgs and the fragment's tab names
        // map by index.
        List<Channel> localChannels = getChannels();
        localChannels.clear();
        Channel mixedChannel = new Channel();
        mixedChannel.name = "综合";
        getChannels().add(mixedChannel);
        Channel videoChannel = new Channel();
        videoChannel.name = "视频";
        localChannels.add(videoChannel);
        Channel galleryChannel = new Channel();
        galleryChannel.name = "图集";
        localChannels.add(galleryChannel);
        Channel mediaChannel = new Channel();
        mediaChannel.name = "一点号";
        localChannels.add(mediaChannel);
    }

    @Override
    public void refreshChannels() {
    }

    public void setSearchArgs(Bundle extras, String query) {
        extraArgs = extras;
        keyword = query;
    }

    /**
     * Every call builds a fresh bundle with the same shared fields, and only keywordtype and ctype
     * vary. Positions 0 to 2 use token with overall, video or picture_gallery; position 3 uses
     * yidianhao with an empty ctype; any other position gets empty strings for both. Group ids are
     * read at call time, and the result is never null.
     */
    private Bundle buildTabArgs(int position) {
        Bundle bundle = new Bundle();
        String groupId = CommonBusinessModule.getInstance().groupId;
        String groupFromId = CommonBusinessModule.getInstance().groupFromId;
        String keywordType = "";
        String word = "";
        switch (position) {
            case 0:
                keywordType = "token";
                word = "overall";
                break;
            case 1:
                keywordType = "token";
                word = "video";
                break;
            case 2:
                keywordType = "token";
                word = "picture_gallery";
                break;
            case 3:
                keywordType = "yidianhao";
                word = "";
                break;
            default:
                break;
        }
        bundle.putInt("source_type", 4);
        bundle.putString("group_id", groupId);
        bundle.putString("group_from_id", groupFromId);
        bundle.putBoolean("should_read_cach", false);
        bundle.putBoolean("extra_info", true);
        bundle.putString("keywords", keyword);
        bundle.putString("keywordtype", keywordType);
        bundle.putString("ctype", word);
        bundle.putString("wordId", null);
        bundle.putString("channelid", "");
        bundle.putString("doc_docid", null);
        bundle.putString("doc_channelid", null);
        bundle.putBoolean("bookable", true);
        bundle.putString("actionSource", null);
        return bundle;
    }
}
