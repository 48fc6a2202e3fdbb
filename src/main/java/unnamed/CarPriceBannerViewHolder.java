/*
 * Shows a car-price banner as one RecyclerView row and, on a tap, opens its channel and reports
 * the click. The constructor looks up the child views once and registers the holder as the row's
 * click listener. bind copies a CarPriceBanner and a source tag into fields, and onClick later
 * reads those same fields, so bind has to run with a non-null card before the row can be tapped. A
 * null card leaves the views and the stored fields as they were.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

@NBSInstrumented
public class CarPriceBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private String sourceTag = null;
    private YdNetworkImageView image = null;
    private TextView nameView = null;
    private TextView subscriberView = null;
    private TextView introductionView = null;
    private CarPriceBanner banner = null;
    private View rootView;

    public CarPriceBannerViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        image = (YdNetworkImageView) itemView.findViewById(R.id.image);
        image.setDisposeImageOnDetach(false);
        nameView = (TextView) itemView.findViewById(com.wellatro.news.R.id.name);
        subscriberView = (TextView) itemView.findViewById(com.wellatro.news.R.id.subscriber);
        introductionView = (TextView) itemView.findViewById(com.wellatro.news.R.id.introduction);
        // The whole row, not a single child view, receives taps, so onClick fires for a touch
        // anywhere in it.
        itemView.setOnClickListener(this);
    }

    public void bind(CarPriceBanner card, String sourceTag) {
        if (card != null) {
            banner = card;
            this.sourceTag = sourceTag;
            if (!TextUtils.isEmpty(banner.imageUrl)) {
                image.setVisibility(View.VISIBLE);
                if (banner.imageUrl.startsWith("http:")) {
                    image.setImageUrl(banner.imageUrl, 1, true);
                } else {
                    image.setImageUrl(banner.imageUrl, 1, false);
                }
            } else {
                image.setVisibility(View.GONE);
            }
            String name;
            if (TextUtils.isEmpty(banner.name)) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setVisibility(View.VISIBLE);
                name = banner.name;
                // Names longer than seven characters are cut to the first seven plus "...": a
                // ten-character name is shown as 7 + 3 = 10 characters ending in dots, while a
                // name of exactly seven characters is kept whole.
                if (name.length() > 7) {
                    name = name.substring(0, 7) + "...";
                }
                nameView.setText(name);
            }
            if (TextUtils.isEmpty(banner.subscriberText)) {
                subscriberView.setVisibility(View.GONE);
            } else {
                subscriberView.setVisibility(View.VISIBLE);
                subscriberView.setText(banner.subscriberText);
            }
            // The introduction is set only when both the introduction and its extra exist.
            // Otherwise the view's text is cleared.
            if (banner.introduction != null && banner.getIntroductionExtra() != null) {
                // getIntroductionHtml supplies markup that Html.fromHtml turns into styled text
                // for the view.
                String text = banner.getIntroductionHtml();
                introductionView.setText(Html.fromHtml(text));
            } else {
                introductionView.setText("");
            }
            // Text sizes are set again on every non-null bind, after the text, so a recycled row
            // ends up with these three sizes whatever an earlier bind left behind.
            nameView.setTextSize(FontScale.unscale(15));
            subscriberView.setTextSize(FontScale.unscale(10));
            introductionView.setTextSize(FontScale.unscale(11));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Navigation happens only when the channel has an id. With an empty id the tap still falls
        // through to the logging below.
        if (!TextUtils.isEmpty(banner.channel.channelId)) {
            ChannelGroup3 group = GlobalDataCache.getInstance().getUserData().
                    getGroupById(CommonBusinessModule.getInstance().groupId);
            // A bookable current group opens the plain content list. Anything else, including no
            // group found, opens the booked-channel screen. Both casts require the row to live in
            // an Activity context.
            if (group != null && group.docBookable) {
                ContentListActivity.launch((Activity) rootView.getContext(), banner.channel, 1);
            } else {
                BookedChannelContentActivity.launch((Activity) rootView.getContext(),
                        banner.channel, 1);
            }
        }

        // The extras carry "itemid" even when it is empty, while "logmeta" is added only when the
        // channel has meta.
        ContentValues extraValues = new ContentValues();
        if (!TextUtils.isEmpty(banner.channel.meta)) {
            extraValues.put("logmeta", banner.channel.meta);
        }
        extraValues.put("itemid", banner.channel.channelId);
        // The analytics event and the channel-item report fire on every tap, whether or not a
        // screen was opened.
        AnalyticsHelper.trackEvent(null, "openNaviBanner");
        EventReporter.reportChannelItem(34, 109, banner.channel,
                null, "", sourceTag, "car_price",
                CommonBusinessModule.getInstance().groupId,
                CommonBusinessModule.getInstance().groupFromId,
                extraValues);

        NBSEventTraceEngine.onClickEventExit();
    }
}
