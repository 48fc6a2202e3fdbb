/*
 * Shows a titled card of related channels, one tappable pill-shaped tag per channel, plus a fixed
 * recommendation image. setItemData accepts only ChannelList data: it keeps the data, rebuilds the
 * tags and sets the title. Every tag shares one click listener, built with this card. Each tag
 * carries its position as the view tag, and the static accessor exposes the stored channel list,
 * so a holder of the card can map a tag back to its channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.AutoLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.ChannelList;
import unnamed.FileLogger;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.RelatedChannelClickListener;
import unnamed.ScreenUtils;

public class RelatedChannelCardView extends YdLinearLayout implements ListPaddingManager.ViewLayoutProvider {

    private String logTag = "RelatedChannelCardView";
    private AutoLinearLayout contentLayout;
    private TextView titleView;
    private YdNetworkImageView recommendImage;
    private final String imageUrl = "http://images.example/get-image/0FtSey3H1qy";
    private ChannelList channelData;
    /**
     * One listener instance serves every tag, created with the card.
     */
    private View.OnClickListener itemClickListener = new RelatedChannelClickListener(this);

    /**
     * Static accessor returning the channel list from the most recent ChannelList bind, or null
     * before any bind.
     */
    public static ChannelList getChannelData(RelatedChannelCardView relatedChannelCardView) {
        return relatedChannelCardView.channelData;
    }

    public RelatedChannelCardView(Context context) {
        super(context);
        init(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Padding is applied and the child views are looked up during construction, so the fields are
     * ready before setItemData.
     */
    private void init(Context context) {
        ListPaddingManager.getInstance().applyPadding(this);
        findViews();
    }

    private void findViews() {
        contentLayout = (AutoLinearLayout) findViewById(R.id.contentLayout);
        titleView = (TextView) findViewById(R.id.title);
        recommendImage = (YdNetworkImageView) findViewById(R.id.recommend_image);
    }

    public void setItemData(NewsListHost lh, NewsItem2 data) {
        // Items that are not a ChannelList leave the card unchanged, including null, which fails
        // instanceof.
        if (data instanceof ChannelList) {
            FileLogger.logError(logTag, "init--data");
            channelData = (ChannelList) data;
            bindTags(channelData.channels, contentLayout);
            titleView.setText(channelData.title);
            recommendImage.setImageUrl(imageUrl, 0, true);
        }
    }

    private void bindTags(List<ChannelList.ChannelInfo> tagList, AutoLinearLayout linearLayout) {
        if (linearLayout != null) {
            // Old tags are removed first, so rebinding replaces the row rather than appending to
            // it.
            linearLayout.removeAllViews();
            int size = tagList.size();
            for (int i = 0; i < size; i++) {
                YdTextView textView = new YdTextView(getContext());
                String name = tagList.get(i).getName();
                // Each tag's text is the channel name formatted into a string resource.
                textView.setText(getResources().getString(R.string.related_channel_content, name));
                // The text size is 13 dp, so it does not follow the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setBackgroundResource(R.drawable.shape_solid_lr_radius_15dp_0def522e);
                textView.setPadding(ScreenUtils.dpToPx(10.0F), 0,
                        ScreenUtils.dpToPx(10.0F), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.red_ef522e));

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                linearLayout.addView(textView);
                // Only tags after the first get a 10 dp left margin; with three tags, tags 1 and 2
                // get the gap and tag 0 sits flush.
                if (i != 0)
                    lp.leftMargin = ScreenUtils.dpToPx(10.0F);
                // The params are set after addView, replacing the default params the tag was added
                // with.
                textView.setLayoutParams(lp);
                // The index stored here is how the shared listener tells which channel was tapped.
                textView.setTag(i);
                textView.setOnClickListener(itemClickListener);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_related_channel_card_view;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding((View) this);
    }
}
