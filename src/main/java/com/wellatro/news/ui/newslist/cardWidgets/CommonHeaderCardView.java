/*
 * Draws the header strip above a news-list card from the card's detail: an optional background
 * image, icon, name, subtitle with divider, and a "more" hint with arrow. bindData looks up the
 * child views once per view instance. bindViews then fills them from the card and nightMode fields
 * inherited from BaseHeaderView, and it dereferences those views, so bindData must have run first.
 * Each part is hidden when its source field is empty, which resets views reused for a different
 * card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DocumentList;
import unnamed.DrawableTintUtils;
import unnamed.FontScale;
import unnamed.ListPaddingManager;
import unnamed.ScreenUtils;

public class CommonHeaderCardView extends BaseHeaderView implements View.OnClickListener {
    private TextView titleView = null;
    private View dividerView = null;
    private TextView headerNameView = null;
    private YdNetworkImageView iconView = null;
    private TextView displayInfoView = null;
    private ImageView arrowsView;
    public View headerTitleLine = null;
    public YdNetworkImageView headerBgView = null;
    /**
     * True after the first bindData, so rebinding a reused header skips the view lookups.
     */
    public boolean initialized = false;

    @TargetApi(11)
    public CommonHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommonHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonHeaderCardView(Context context) {
        this(context, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_common_header;
    }

    @Override
    public void onInflated() {
        // Padding comes from the shared ListPaddingManager once the layout is in place.
        ListPaddingManager.getInstance().applyPadding(this);
    }

    @Override
    protected void bindData() {
        if (!initialized) {
            initialized = true;
            iconView = (YdNetworkImageView) findViewById(R.id.icon);
            headerNameView = (TextView) findViewById(R.id.headerName);
            titleView = (TextView) findViewById(R.id.title);
            dividerView = findViewById(R.id.header_divider);
            displayInfoView = (TextView) findViewById(R.id.display_information);
            arrowsView = (ImageView) findViewById(R.id.arrows);
            headerTitleLine = findViewById(R.id.headerTitleLine);
            headerBgView = (YdNetworkImageView) findViewById(R.id.header_bg);
        }
    }

    @Override
    @TargetApi(16)
    protected void bindViews() {
        // With no card or detail nothing is changed, and the views keep their previous state.
        if (card != null && card.detail != null) {
            // These five styles get a pressable selector background on the title line in its day
            // or night variant. Other styles clear it, using a transparent color below API 16,
            // where setBackground is unavailable.
            if ("qalist".equals(card.cardStyle) || "weibo".equals(card.cardStyle) ||
                    "baike".equals(card.cardStyle) || "itinerary".equals(card.cardStyle) ||
                    "music_card".equals(card.cardStyle)) {
                if (nightMode)
                    headerTitleLine.setBackgroundResource(R.drawable.selector_card_nt);
                else
                    headerTitleLine.setBackgroundResource(R.drawable.selector_card);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    headerTitleLine.setBackground(null);
                else
                    headerTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
            }

            //set header background image url
            String bgImageUrl = card.detail.bgImageUrl;
            if (TextUtils.isEmpty(bgImageUrl)) {
                headerBgView.setVisibility(GONE);
            } else {
                headerBgView.setImageUrl(bgImageUrl, 0, false);
                headerBgView.setVisibility(VISIBLE);
            }

            //set icon url
            if (TextUtils.isEmpty(card.detail.iconUrl)) {
                iconView.setVisibility(GONE);
            } else {
                // A relative icon path gets the image-host prefix and is written back into the
                // card, so a later bind sees an absolute URL and skips the prefix. Anything
                // starting with "http", including https, is used as is.
                card.detail.iconUrl = card.detail.iconUrl.startsWith("http") ? card.detail.iconUrl : "http://s.newsimages.example/c/" + card.detail.iconUrl;
                iconView.setVisibility(VISIBLE);
                iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
                // Icons from that host are shown at 24dp square and others at 28dp; at density 2.0
                // that is 48 by 48 px versus 56 by 56 px.
                if (card.detail.iconUrl.startsWith("http://s.newsimages.example")) {
                    iconView.setImageUrl(card.detail.iconUrl, 0, true);
                    ViewGroup.LayoutParams params = iconView.getLayoutParams();
                    params.width = (int) (24 * ScreenUtils.getDensity());
                    params.height = params.width;
                    iconView.setLayoutParams(params);
                } else {
                    // DocumentList cards pass an extra true flag to the image loader; other cards
                    // use the three-argument call.
                    if (card instanceof DocumentList) {
                        iconView.setImageUrl(card.detail.iconUrl, 4, false, true);
                    } else {
                        iconView.setImageUrl(card.detail.iconUrl, 4, false);
                    }

                    ViewGroup.LayoutParams params = iconView.getLayoutParams();
                    params.width = (int) (28 * ScreenUtils.getDensity());
                    params.height = params.width;
                    iconView.setLayoutParams(params);
                }
            }

            //set name
            if (TextUtils.isEmpty(card.detail.name)) {
                headerNameView.setVisibility(GONE);
            } else {
                // An unparsable color falls back to white; when no color is given, the view keeps
                // whatever color it already had.
                if (!TextUtils.isEmpty(card.detail.nameColor)) {
                    int textColor = DrawableTintUtils.parseColorOrDefault(card.detail.nameColor, Color.WHITE);
                    headerNameView.setTextColor(textColor);
                }
                headerNameView.setVisibility(VISIBLE);
                headerNameView.setText(card.detail.name);
                // Name text is three units below the app's list text size before
                // FontScale.unscale; for example, a list size of 18 gives 15 before unscaling.
                headerNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontScale.unscale(HipuApplication.getInstance().getListTextSize() - 3));
            }

            //set title
            if (TextUtils.isEmpty(card.detail.subtitle)) {
                // The divider is tied to the subtitle and is shown and hidden together with it.
                titleView.setVisibility(GONE);
                dividerView.setVisibility(GONE);
            } else {
                if (!TextUtils.isEmpty(card.detail.subtitleColor)) {
                    int textColor = DrawableTintUtils.parseColorOrDefault(card.detail.subtitleColor, Color.WHITE);
                    titleView.setTextColor(textColor);
                }

                titleView.setVisibility(VISIBLE);
                dividerView.setVisibility(VISIBLE);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontScale.unscale(HipuApplication.getInstance().getListTextSize() - 3));
                titleView.setText(card.detail.subtitle);
            }

            //display information
            if (!TextUtils.isEmpty(card.detail.targetValue) && (TextUtils.equals(card.detail.targetType, "channelId") ||
                    TextUtils.equals(card.detail.targetType, "channel") || TextUtils.equals(card.detail.targetType, "url") ||
                    TextUtils.equals(card.detail.targetType, "vertical") ||
                    TextUtils.equals(card.detail.targetType, "article"))) {
                displayInfoView.setVisibility(VISIBLE);
                arrowsView.setVisibility(VISIBLE);
            } else {
                displayInfoView.setVisibility(GONE);
                arrowsView.setVisibility(GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    headerTitleLine.setBackground(null);
                else
                    headerTitleLine.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
    }
}
