/*
 * Renders the "see more" footer under a news-list card and routes a tap to the destination its
 * item names. setItemData stores the item and may rewrite type-14 cards into an in-list expand
 * action. It then does a one-time view lookup and styles the title by cardStyle. onClick reads the
 * same stored item and sends a card-click log. It then branches on detail.targetType to open an
 * article, channel, web page, guess-more list or vertical list, or to refresh the host list's
 * adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.report.protoc.ActionMethod;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.AnalyticsHelper;
import unnamed.Channel;
import unnamed.CardUtils;
import unnamed.CommonBusinessModule;
import unnamed.EventReporter;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.NewsListHost;
import unnamed.NightModePrefs;
import unnamed.PageEnumSource;
import unnamed.RealtimeLogRequest;
import unnamed.ActionReporter;
import unnamed.VideoCard2;

/**
 * "点击查看更多" card view
 */
@NBSInstrumented
public class CommonFooterCardView extends LinearLayout
        implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Title text view from the footer layout; null until initViews runs, so the null-item path in
     * updateFooterStyle checks it before hiding it.
     */
    private TextView titleView = null;
    /**
     * Host list given by setItemData; the "anti-ambi-channel" tap branch calls its adapter, so it
     * must be set before a click of that kind.
     */
    private NewsListHost listView = null;
    /**
     * Item currently bound; replaced on every setItemData and read by both the styling code and
     * the click handler.
     */
    private NewsItem2 cardData = null;

    /**
     * Set once the title lookup and click listener are done, so rebinding a recycled view does not
     * repeat them.
     */
    public boolean initialized = false;

    public CommonFooterCardView(Context context) {
        // Delegates with null attributes, so this path also registers with ListPaddingManager.
        this(context, null);
    }

    public CommonFooterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens in every constructor; the title view is looked up later, in
        // initViews, not here.
        registerThemeListener(context);
    }

    @TargetApi(11)
    public CommonFooterCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerThemeListener(context);
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            titleView = (TextView) findViewById(R.id.title);
            this.setOnClickListener(this);
        }
    }

    /**
     * Hands this view to the shared manager's inflateLayout as a
     * ListPaddingManager.ViewLayoutProvider, which supplies getLayoutResId and onInflated. The
     * context argument is not used.
     */
    private void registerThemeListener(Context context) {
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_item_common_footer;
    }

    @Override
    public void onInflated() {
        // Only the title's left padding comes from the manager's current padding dimension; top,
        // right and bottom keep their existing values.
        View view = findViewById(R.id.title);
        int horizontalPadding = (int) getResources().getDimension(ListPaddingManager.getInstance().getPaddingResId());
        view.setPadding(horizontalPadding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setItemData(NewsItem2 item, NewsListHost
            host) {
        // The item is stored before the type check, so the rewrite below changes the same object
        // that onClick later reads.
        cardData = item;
        // Card type 14 becomes an expand footer: its detail gets a fixed title and the
        // "anti-ambi-channel" target, so onClick takes the adapter-refresh branch. Detail must be
        // non-null for such cards.
        if (cardData.cardType == 14) {
            this.cardData.detail.title = "加载更多频道";
            this.cardData.detail.targetValue = "expand";
            this.cardData.detail.targetType = "anti-ambi-channel";
        }
        this.listView = host;
        // Lookup must come before styling, since updateFooterStyle dereferences titleView in every
        // non-empty path.
        initViews();
        updateFooterStyle();
    }

    private void updateFooterStyle() {
        // With no item or detail the title is hidden and none of the style branches run.
        if (cardData == null || cardData.detail == null) {
            if (titleView != null)
                titleView.setVisibility(GONE);
            return;
        }

        // Special-topic styles get a centered title with no padding, 15sp text in the day or night
        // title color, and an arrow drawable at its intrinsic size to the right of the text.
        if ("specialTopic_newslist".equals(cardData.cardStyle) || "ad_special_topic".equals(cardData.cardStyle)) {
            // The cast requires the title's layout parameters to be LinearLayout.LayoutParams.
            LinearLayout.LayoutParams mLayoutParams = (LayoutParams) titleView.getLayoutParams();
            mLayoutParams.gravity = Gravity.CENTER;
            titleView.setPadding(0, 0, 0, 0);

            titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ?
                    getResources().getColor(R.color.title_text_nt) : getResources().getColor(R.color.title_text));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            Drawable drawable = getResources().getDrawable(R.drawable.theme_list_footer_arrow);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
            titleView.setCompoundDrawablePadding(6);
        } else if ("welfare_suicide".equals(cardData.cardStyle)) {
            LinearLayout.LayoutParams mLayoutParams = (LayoutParams) titleView.getLayoutParams();
            mLayoutParams.gravity = Gravity.CENTER;
            titleView.setPadding(0, 0, 0, 0);

            titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ?
                    getResources().getColor(R.color.blue_3261a3) : getResources().getColor(R.color.blue_3261a3));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            Drawable drawable = getResources().getDrawable(R.drawable.suicide_help_footer_arrow);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
            titleView.setCompoundDrawablePadding(6);
        } else {
            // Default style: the title is vertically centered and indented by the list's left
            // padding. It uses 12sp text in the content color, with a day or night "go" arrow
            // placed 15px from the text.
            LinearLayout.LayoutParams mLayoutParams = (LayoutParams) titleView.getLayoutParams();
            mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            titleView.setPadding(getResources().getDimensionPixelOffset(R.dimen.news_list_padding_left), 0, 0, 0);

            titleView.setTextColor(NightModePrefs.getInstance().isNightMode() ?
                    getResources().getColor(R.color.content_text_nt) : getResources().getColor(R.color.content_text));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            Drawable drawable = null;
            if (NightModePrefs.getInstance().isNightMode()) {
                drawable = getResources().getDrawable(R.drawable.list_recommend_go_nt);
            } else {
                drawable = getResources().getDrawable(R.drawable.list_recommend_go);
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            titleView.setCompoundDrawables(null, null, drawable, null);
            titleView.setCompoundDrawablePadding(15);
        }

        // Each non-empty path ends here, so the title is made visible again after an earlier null
        // item hid it on a recycled view.
        titleView.setVisibility(VISIBLE);
        titleView.setText(cardData.detail.title);
    }

    @Override
    public void onClick(View v) {
        // Trace enter and exit bracket the whole handler; with no early return, exit is reached on
        // every path that does not throw.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Taps do nothing beyond tracing unless the item has a non-empty targetValue.
        if (!(cardData == null || cardData.detail == null || TextUtils.isEmpty(cardData.detail.targetValue))) {
            Context context = this.getContext();
            // The card-click log is sent before any branch, so it also goes out for target types
            // that match no branch below.
            RealtimeLogRequest log = new RealtimeLogRequest(null);
            log.reportCardClick(cardData.itemId, cardData.cardStyle, cardData.impId, cardData.channelFromId);
            log.send();

            // For article targets, targetValue is the document id, and video_live is true only
            // when the item is a VideoCard2.
            if ("article".equals(cardData.detail.targetType)) {
                Intent intent = new Intent(context, NewsActivity.class);
                intent.putExtra("docid", cardData.detail.targetValue);
                intent.putExtra("impid", cardData.impId);
                intent.putExtra("logmeta", cardData.logMeta);
                intent.putExtra("video_live", cardData instanceof VideoCard2);
                context.startActivity(intent);
            } else if ("channel".equals(cardData.detail.targetType) || "channelId".equals(cardData.detail.targetType)) {
                Channel channel = new Channel();
                channel.channelId = cardData.detail.targetValue;
                channel.fromId = channel.channelId;
                channel.name = cardData.detail.channelName;
                channel.image = cardData.detail.channelImage;
                if (context instanceof Activity) {
                    ContentListActivity.launch((Activity) context, channel, 1);
                }
            } else if ("url".equals(cardData.detail.targetType)) {
                // The URL branch casts the context to HipuBaseAppCompatActivity, so url targets
                // need this footer to sit in such an activity.
                int pageId = ((HipuBaseAppCompatActivity) context).getPageEnumId();

                // The help-footer style reports under page id 38 instead of the activity's own
                // page.
                if ("welfare_suicide".equals(cardData.cardStyle)) {
                    pageId = 38;
                }
                String impId = cardData != null ? cardData.impId : "";
                new ActionReporter.ActionBuilder(ActionMethod.CLICK_WIDGET)
                        .setPage(pageId)
                        .setCard(CardUtils.getCardType(cardData))
                        .setActionId("more")
                        .setImpressionId(impId)
                        .send();

                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", cardData.detail.targetValue);
                intent.putExtra("impid", cardData.impId);
                intent.putExtra("logmeta", cardData.logMeta);
                context.startActivity(intent);
            } else if ("anti-ambi-channel".equals(cardData.detail.targetType)) {
                if (listView.getAdapter() instanceof RecyclerView.Adapter)
                    ((RecyclerView.Adapter) listView.getAdapter()).notifyDataSetChanged();
                else if(listView.getAdapter() instanceof BaseAdapter)
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            } else if ("guessmore".equals(cardData.detail.targetType)) {
                // Guess-more opens a booked-channel list for targetValue with a fixed name, source
                // type 25 and refresh disabled.
                Intent intent = new Intent(context, BookedChannelContentActivity.class);
                intent.putExtra("channelid", cardData.detail.targetValue);
                intent.putExtra("channelname", "猜你喜欢");
                intent.putExtra("source_type", 25);
                intent.putExtra("can_refresh", false);
                context.startActivity(intent);

                ContentValues contentValues = new ContentValues();

                if (!TextUtils.isEmpty(cardData.logMeta)) {
                    contentValues.put("logmeta", cardData.logMeta);
                }

                if (!TextUtils.isEmpty(cardData.impId)) {
                    contentValues.put("impid", cardData.impId);
                }

                contentValues.put("itemid", cardData.itemId);
                AnalyticsHelper.trackEvent(getContext(), "clickGuessMore");
            } else if ("vertical".equals(cardData.detail.targetType) && "qalist".equals(cardData.cardStyle)) {
                Intent intent = new Intent(getContext(), BookedChannelContentActivity.class);
                intent.putExtra("verticalId", cardData.detail.targetValue);
                // The vertical name prefers the detail title and falls back to the detail name
                // when the title is empty.
                if (!TextUtils.isEmpty(cardData.detail.title)) {
                    intent.putExtra("verticalName", cardData.detail.title);
                } else {
                    intent.putExtra("verticalName", cardData.detail.name);
                }
                intent.putExtra("source_type", 24);
                Context context1 = getContext();
                context1.startActivity(intent);
                // The link event is reported only when the context can supply a page enum id.
                if (context1 instanceof PageEnumSource) {
                    EventReporter.reportLink(((PageEnumSource) context1).getPageEnumId(),
                            32, cardData, CommonBusinessModule.getInstance().groupId,
                            CommonBusinessModule.getInstance().groupFromId, "footer");
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
