package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.newslist.NewsListView;

public class ChannelPageListListener implements NewsListView.KeywordChannelNameListener {
    final ChannelPageActivity activity;

    public ChannelPageListListener(ChannelPageActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onKeywordChannelName(Channel channel) {
        // The whole update is skipped when the page's own channel is null, because the later
        // branches read activity.channel.name.
        if (activity.channel != null) {
            if (channel != null) {
                if (!channel.isDisplayable()) {
                    // A non-displayable channel hides
                    // search and drops its click handler; a non-editable channel removes
                    // subscribe.
                    ChannelPageActivity.getSearchButton(activity).setVisibility(View.INVISIBLE);
                    ChannelPageActivity.getSearchButton(activity).setOnClickListener(null);
                }
                // Editability is checked separately from displayability, so a channel can lose
                // both the search and subscribe buttons.
                if (!channel.isEditable()) {
                    ChannelPageActivity.getSubscribeButton(activity).setVisibility(View.GONE);
                }
                // A non-empty reported name wins unless either channel is a Kstock channel or the
                // name starts with "vsct", and in those cases the title is left as it is, with no
                // fallback. For example, "abc" on a normal channel sets the title to "abc", while
                // "vsct1" changes nothing.
                if (!TextUtils.isEmpty(channel.name) && ChannelPageActivity.getTitleView(activity) != null) {
                    if (!Channel.isKstockChannel(channel) && !Channel.isKstockChannel(activity.channel) && !channel.name.startsWith("vsct")) {
                        ChannelPageActivity.getTitleView(activity).setText(channel.name);
                    }
                } else if (!TextUtils.isEmpty(activity.channel.name)) {
                    if (!Channel.isKstockChannel(activity.channel)) {
                        ChannelPageActivity.getTitleView(activity).setText(activity.channel.name);
                    }
                } else if (activity.fragment.getArguments() != null) {
                    Bundle bundle = activity.fragment.getArguments();
                    ChannelPageActivity.setKeywords(activity, bundle.getString("keywords"));
                    if (!TextUtils.isEmpty(ChannelPageActivity.getKeywords(activity))) {
                        ChannelPageActivity.getTitleView(activity).setText(ChannelPageActivity.getKeywords(activity));
                    }
                }
            } else if (!TextUtils.isEmpty(ChannelPageActivity.getKeywords(activity))) {
                ChannelPageActivity.getTitleView(activity).setText(ChannelPageActivity.getKeywords(activity));
            }
        }
    }
}
