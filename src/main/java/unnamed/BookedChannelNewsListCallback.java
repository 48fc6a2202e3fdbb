/*
 * Updates the booked-channel screen's header when the news list reports a keyword channel, and
 * does nothing until the activity has a channel. It records the reported channel's id in the
 * activity and hides the mapped-news view for non-fixed channels. It then picks the name text in
 * order: the reported name, else the activity's channel name, else the news list's keywords
 * argument.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.newslist.NewsListView;

public class BookedChannelNewsListCallback implements NewsListView.KeywordChannelNameListener {
    final BookedChannelContentActivity activity;

    public BookedChannelNewsListCallback(BookedChannelContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywordChannelName(Channel channel) {
        if (null != BookedChannelContentActivity.getChannel(activity)) {
            if (null != channel) {
                // The id is stored before any view is touched, even when no name is shown
                // afterwards.
                BookedChannelContentActivity.setToChannelId(activity, channel.channelId);

                if (!Channel.isFixedChannel(channel)) {
                    BookedChannelContentActivity.getMappedNewsView(activity).setVisibility(View.INVISIBLE);
                    // Hiding also drops the view's click listener; nothing here restores either
                    // one.
                    BookedChannelContentActivity.getMappedNewsView(activity).setOnClickListener(null);
                }

                // A non-empty name that the filter below rejects does not fall through to the
                // other sources; the name view keeps its current text.
                if (!TextUtils.isEmpty(channel.name) && BookedChannelContentActivity.getChannelNameView(activity) != null) {
                    // The name is skipped when either the reported channel or the current channel
                    // is a Kstock channel, or when the name starts with vsct.
                    if (!Channel.isKstockChannel(channel) && !Channel.isKstockChannel(BookedChannelContentActivity.getChannel(activity)) && !channel.name.startsWith("vsct")) {
                        BookedChannelContentActivity.getChannelNameView(activity).setText(channel.name);
                    }
                } else if (!TextUtils.isEmpty(BookedChannelContentActivity.getChannel(activity).name)) {
                    if (!Channel.isKstockChannel(BookedChannelContentActivity.getChannel(activity))){
                        BookedChannelContentActivity.getChannelNameView(activity).setText(BookedChannelContentActivity.getChannel(activity).name);
                    }
                } else if (null != BookedChannelContentActivity.getNewsListView(activity).getArguments()) {
                    Bundle arguments = BookedChannelContentActivity.getNewsListView(activity).getArguments();
                    BookedChannelContentActivity.setCurrentKeyWord(activity, arguments.getString("keywords"));
                    if (!TextUtils.isEmpty(BookedChannelContentActivity.getCurrentKeyWord(activity))) {
                        BookedChannelContentActivity.getChannelNameView(activity).setText(BookedChannelContentActivity.getCurrentKeyWord(activity));
                    }
                }

            } else {
                // With no reported channel, any keyword stored earlier is shown again.
                if (!TextUtils.isEmpty(BookedChannelContentActivity.getCurrentKeyWord(activity))) {
                    BookedChannelContentActivity.getChannelNameView(activity).setText(BookedChannelContentActivity.getCurrentKeyWord(activity));
                }
            }
        }
    }
}
