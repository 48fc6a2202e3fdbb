/*
 * Shows the first few channels of a list in a ListView, skipping repeated channel ids and
 * reporting loading and empty state to an optional StatusListener. setNewsData is the only entry
 * point for data: it clears the loading state, builds the visible list, creates the adapter on
 * first use and then signals whether anything was shown.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Channel;
import unnamed.RecommendChannelAdapter;
import unnamed.RecommendChannelCallback;
import unnamed.TaskListener;

public class RecommendChannelListView extends ListView {
    /**
     * Static, so every instance shares it; it limits how many input entries are examined, not how
     * many are kept, e.g. with 3 and ids A, A, B, C only A and B are shown.
     */
    public static int maxDisplayCount = 3;
    private RecommendChannelAdapter adapter;

    private boolean pendingLoad = false;

    /**
     * Static setter that stores the flag on the given view and echoes it back to the caller.
     */
    public static boolean setPendingLoad(RecommendChannelListView view, boolean pendingLoad) {
        view.pendingLoad = pendingLoad;
        return pendingLoad;
    }

    public RecommendChannelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendChannelListView(Context context) {
        super(context, null);
    }

    private StatusListener statusListener = null;

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    private TaskListener listViewListener = new RecommendChannelCallback(this);

    public void setNewsData(List<Channel> channelList) {
        // Loading is switched off first, even when the list turns out to be empty.
        if (statusListener != null) {
            statusListener.onLoadingChanged(false);
        }

        if (channelList != null && channelList.size() > 0) {
            List<Channel> channels = new ArrayList<Channel>();
            Set<String> ids = new HashSet<String>();
            for (int i = 0; i < maxDisplayCount && i < channelList.size(); i++) {
                Channel item = channelList.get(i);
                // A null channelId never counts as a duplicate, so every channel without an id is
                // kept.
                if (item.channelId == null || !ids.contains(item.channelId)) {
                    channels.add(item);
                    ids.add(item.channelId);
                }
            }

            // The adapter is created and attached only once, on the first non-empty list; later
            // calls just replace its channels.
            if (adapter == null) {
                adapter = new RecommendChannelAdapter();
                setAdapter(adapter);
            }
            adapter.setChannels(channels);

            adapter.notifyDataSetChanged();

            if (statusListener != null) {
                statusListener.onEmptyChanged(false);
            }
        } else if (statusListener != null) {
            statusListener.onEmptyChanged(true);
        }
    }

    public interface StatusListener {
        void onLoadingChanged(boolean isVisible);

        void onEmptyChanged(boolean isVisible);
    }
}
