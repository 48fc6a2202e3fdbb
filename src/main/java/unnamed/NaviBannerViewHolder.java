/*
 * Binds a navigation banner card to a row: cover image, name, subscriber count and a grid of the
 * card's items. Tapping the enter area opens the banner's channel. bind stores the card and source
 * that onClick later reads, so a tap relies on an earlier bind. onClick builds a channel from the
 * banner's fromId and picks the list screen by the current group's docBookable flag. It then
 * reports the click with the card's log fields.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.cardWidgets.GridNaviTabCardView;

public class NaviBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private YdNetworkImageView imageView = null;
    private TextView nameText = null;
    private TextView subscriberText = null;
    private RelativeLayout enterLayout = null;
    private BannerCard item = null;
    private GridNaviTabCardView naviCard = null;
    private String source = null;

    private View rootView;

    public NaviBannerViewHolder(View view) {
        super(view);

        rootView = view;

        imageView = (YdNetworkImageView) view.findViewById(R.id.image);
        imageView.setDisposeImageOnDetach(false);

        nameText = (TextView) view.findViewById(com.wellatro.news.R.id.name);
        subscriberText = (TextView) view.findViewById(com.wellatro.news.R.id.subscriber);
        enterLayout = (RelativeLayout) view.findViewById(com.wellatro.news.R.id.enterChn);
        naviCard = (GridNaviTabCardView) view.findViewById(com.wellatro.news.R.id.gridnavitabcardview);
        nameText.setTextSize(FontScale.unscale(15));
        subscriberText.setTextSize(FontScale.unscale(10));
        enterLayout.setOnClickListener(this);
    }

    public void bind(BannerCard bannerCard, String source) {
        if (null == bannerCard) {
            return;
        }
        item = bannerCard;
        this.source = source;
        // With image downloading off, the image is hidden even when the card has a URL.
        if (!HipuApplication.getInstance().shouldDownloadImage()) {
            imageView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                // The third argument is true only for URLs starting with the plain http: prefix,
                // so an https URL passes false.
                if (item.imageUrl.startsWith("http:")) {
                    imageView.setImageUrl(item.imageUrl, 1, true);
                } else {
                    imageView.setImageUrl(item.imageUrl, 1, false);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(item.bannerName)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setVisibility(View.VISIBLE);
            String name = item.bannerName;
            // Names longer than seven characters are cut to seven plus an ellipsis, so a
            // ten-character name shows its first seven characters then three dots, while a name of
            // exactly seven characters stays whole.
            if (name.length() > 7)
                name = name.substring(0, 7) + "...";
            nameText.setText(name);
        }
        if (TextUtils.isEmpty(item.bookCount)) {
            subscriberText.setVisibility(View.GONE);
        } else {
            subscriberText.setVisibility(View.VISIBLE);
            subscriberText.setText(item.bookCount);
        }


        // The grid is set up and filled only when the card has at least one item.
        if (item.items.size() > 0) {
            naviCard.setInterestGraphContentCard();
            naviCard.setData(item.items);
        }
    }

    @Override
    public void onClick(View view) {
        // Both channelId and fromId take the banner's fromId.
        Channel c = new Channel();
        c.name = item.bannerName;
        c.channelId = item.fromId;
        c.fromId = item.fromId;

        // Navigation happens only for a non-empty fromId, but the click is tracked and reported
        // either way.
        if (!TextUtils.isEmpty(c.channelId)) {
            // The current group is looked up by the shared groupId; when it is missing or not
            // docBookable, the booked-channel screen is used instead.
            ChannelGroup3 mChannelGroup = GlobalDataCache.getInstance().getUserData().findChannelById(CommonBusinessModule.getInstance().groupId);
            if (mChannelGroup != null && mChannelGroup.docBookable) {
                // The row view's context is cast to Activity, so the row must be inflated with an
                // activity context.
                ContentListActivity.launch((Activity) rootView.getContext(), c, 1);
            } else {
                BookedChannelContentActivity.launch((Activity) rootView.getContext(), c, 1);
            }
        }

        // logmeta and impid are added only when present, and itemid is always added.
        ContentValues v = new ContentValues();
        // log
        if (!TextUtils.isEmpty(item.logMeta))
            v.put("logmeta", item.logMeta);
        if (!TextUtils.isEmpty(item.impId))
            v.put("impid", item.impId);

        v.put("itemid", item.itemId);
        AnalyticsHelper.trackEvent(null, "openNaviBanner");

        EventReporter.reportChannelClick(34, 109, c, item, "", source,
                CommonBusinessModule.getInstance().groupId, CommonBusinessModule.getInstance().groupFromId,
                v);
    }
}
