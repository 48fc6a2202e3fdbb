package com.wellatro.news.ui.lists.search.resultpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AudioServiceClient;
import unnamed.BaseChannelFragment;
import unnamed.CardHolder;
import unnamed.Channel;
import unnamed.ChannelManager;
import unnamed.PlayEntry;
import unnamed.SearchResultCreateCallback;
import unnamed.SearchResultFragment;
import unnamed.SearchResultPageHost;

/**
 * The results of a search: the searched channel or keyword, its tabs of news lists, and a bar
 * that offers to book the channel.
 */
public class SearchResultPageActivity extends HipuBaseAppCompatActivity implements BaseChannelFragment.BottomBarHost {
    public Channel channel;
    public String keyword;
    /** The source type the results came from; 1 once the channel is booked. */
    public int pageType = 1;
    public boolean mShowBookShareDialogDone = false;
    public boolean mbFromWebView = false;
    private boolean channelUpdated = false;
    private CardHolder pushMeta;
    private View maskView;
    private final ChannelManager.ActionCallback channelActionCallback = new SearchResultCreateCallback(this);
    private final AudioServiceClient audioClient = new SearchResultPageHost(this);

    /** Told when a booking that the page started is about to be handled. */
    public interface ActionCallback {
        void onActionStart();
    }

    public static ChannelManager.ActionCallback getChannelActionCallback(SearchResultPageActivity activity) {
        return activity.channelActionCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        channel = (Channel) getIntent().getSerializableExtra("channel");
        if (channel == null) {
            channel = new Channel();
        }
        keyword = getIntent().getStringExtra("keyword");
        if (keyword == null) {
            keyword = channel.name;
        }
        pageType = getIntent().getIntExtra("source_type", 1);
        mbFromWebView = getIntent().getBooleanExtra("from_webview", false);
        pushMeta = (CardHolder) getIntent().getSerializableExtra("push_meta");
        maskView = findViewById(R.id.search_result_mask);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            args.putString("keywords", keyword);
            Fragment fragment = new SearchResultFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    public Channel getChannel() {
        return channel;
    }

    /** Takes the channel the server answered with, as after booking it. */
    public void setChannel(Channel channel) {
        this.channel = channel;
        this.channelUpdated = true;
    }

    public boolean hasUpdateChannel() {
        return channelUpdated;
    }

    public int getSourceType() {
        return pageType;
    }

    public CardHolder getPushMeta() {
        return pushMeta;
    }

    public void showMask() {
        maskView.setVisibility(View.VISIBLE);
    }

    public void removeMask() {
        maskView.setVisibility(View.GONE);
    }

    public void playAudio(PlayEntry entry) {
        audioClient.enqueue(entry);
    }

    @Override
    public void showBottomBar(boolean useAnimation) {
    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }
}
