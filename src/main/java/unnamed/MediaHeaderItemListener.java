/*
 * Updates a self-media header once the news list reports the real keyword channel. It marks the
 * book button as ordered if that channel is subscribed, then applies the channel's background
 * colour or, when there is none, its background image, and copies the value used into the header's
 * channel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

class MediaHeaderItemListener implements NewsListView.KeywordChannelNameListener {
    final SelfMediaHeader header;

    MediaHeaderItemListener(SelfMediaHeader header) {
        this.header = header;
    }

    @Override
    public void onKeywordChannelName(Channel actualChannel) {
        // Does nothing until the header view exists and a channel arrives.
        if (header.activity != null && (header.activity instanceof ContentListActivity)
                && header.headerView != null && actualChannel != null) {
            if (ChannelManager.getInstance().isChannelSubscribed(actualChannel)) {
                header.activity.setBookButtonToOrdered();
            }

            YdNetworkImageView headerView = (YdNetworkImageView) header.headerView.findViewById(R.id.imv_header_bg);
            if (headerView != null) {
                if (!TextUtils.isEmpty(actualChannel.bgColor)) {
                    try {
                        header.applyHeaderColor(actualChannel.bgColor, header.headerView);
                        headerView.setVisibility(View.GONE);
                    } catch (IllegalArgumentException e) {
                        actualChannel.bgColor = "";
                    }
                    // Copies the colour into the header's channel (or an empty string after a
                    // parse failure caught here) so it matches what was applied.
                    header.channel.bgColor = actualChannel.bgColor;
                } else if (!TextUtils.isEmpty(actualChannel.bgImage)) {
                    header.loadHeaderBackground(actualChannel.bgImage, header.headerView, headerView);
                    header.channel.bgImage = actualChannel.bgImage;
                }
            }
        }
    }
}
