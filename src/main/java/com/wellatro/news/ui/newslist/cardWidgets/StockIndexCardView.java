/*
 * Shows three market index quotes, an update status line and an optional entrance to a stock
 * channel, and sends taps to the matching channel screen. During construction this view is handed
 * to the padding manager for inflation. setItemData stores an IndexQuote; on the first call
 * initViews finds the views, wires the click listeners and reports a show event, and then bindData
 * fills the three slots. A tap builds a Channel from the tapped index, or from the quote's fromId
 * for the entrance, reports it, and opens either AppPreviewActivity with a default group or the
 * stock channel activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

import unnamed.AnalyticsHelper;
import unnamed.Channel;
import unnamed.ChannelGroup3;
import unnamed.CommonBusinessModule;
import unnamed.EventReporter;
import unnamed.IndexItem;
import unnamed.IndexQuote;
import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.StockDisplayUtils;

@NBSInstrumented
public class StockIndexCardView extends LinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider {
    /**
     * Set on the first run of initViews, which is also when the show event is reported, so a view
     * reused for later quotes reports only once.
     */
    public boolean initialized = false;
    public TextView index1Name, index2Name, index3Name;
    public TextView index1Value, index2Value, index3Value;
    public TextView index1Rate, index2Rate, index3Rate;
    public TextView index1Ratio, index2Ratio, index3Ratio;
    public LinearLayout index1Layout, index2Layout, index3Layout;
    public TextView updateDescView;
    public TextView entranceView;
    public View entranceDivider;
    /**
     * Replaced by setItemData; bindData and onClick read its indexes, status and fromId.
     */
    IndexQuote data = null;
    private Context context;
    public int pageType = 28;

    public StockIndexCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public StockIndexCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public StockIndexCardView(Context context) {
        this(context, null);
    }

    /**
     * The context is kept for the launches in onClick, where the stock screen casts it to
     * Activity.
     */
    private void init(Context context) {
        this.context = context;
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    /**
     * The show report reads data, so this must run after data is set, as setItemData does; a null
     * item throws at data.impId on the first run.
     */
    private void initViews() {
        if (!initialized) {
            initialized = true;
            this.index1Name = (TextView) this.findViewById(R.id.index_name1);
            this.index2Name = (TextView) this.findViewById(R.id.index_name2);
            this.index3Name = (TextView) this.findViewById(R.id.index_name3);

            this.index1Value = (TextView) this.findViewById(R.id.index_value1);
            this.index2Value = (TextView) this.findViewById(R.id.index_value2);
            this.index3Value = (TextView) this.findViewById(R.id.index_value3);

            this.index1Rate = (TextView) this.findViewById(R.id.index_rate1);
            this.index2Rate = (TextView) this.findViewById(R.id.index_rate2);
            this.index3Rate = (TextView) this.findViewById(R.id.index_rate3);

            this.index1Ratio = (TextView) this.findViewById(R.id.index_ratio1);
            this.index2Ratio = (TextView) this.findViewById(R.id.index_ratio2);
            this.index3Ratio = (TextView) this.findViewById(R.id.index_ratio3);

            this.index1Layout = (LinearLayout) this.findViewById(R.id.index1);
            this.index2Layout = (LinearLayout) this.findViewById(R.id.index2);
            this.index3Layout = (LinearLayout) this.findViewById(R.id.index3);

            this.updateDescView = (TextView) this.findViewById(R.id.updateDesc);
            this.entranceView = (TextView) this.findViewById(R.id.optional_stock_entrance);
            this.entranceDivider = this.findViewById(R.id.entrance_divider);

            index1Layout.setOnClickListener(this);
            index2Layout.setOnClickListener(this);
            index3Layout.setOnClickListener(this);
            entranceView.setOnClickListener(this);

            // impid is added only when it is non-empty, while itemid and logmeta are always added.
            // The values go out with event 3032, together with a showStockIdxCard analytics event.
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(data.impId))
                values.put("impid", data.impId);
            values.put("itemid", data.itemId);
            values.put("logmeta", data.logMeta);
            EventReporter.reportEvent(3032, values);
            AnalyticsHelper.trackEvent(getContext(), "showStockIdxCard");
        }
    }

    /**
     * The item is cast to IndexQuote; any other type throws ClassCastException here.
     */
    public void setItemData(NewsItem2 data) {
        this.data = (IndexQuote) data;
        initViews();

        bindData();
    }

    private void bindData() {
        // The indexes array needs at least three entries. A null slot is skipped and keeps
        // whatever it showed before.
        if (data == null) return;
        final IndexItem index1 = data.indexes[0];
        if (index1 != null) {
            StockDisplayUtils.bindQuoteWithBackground(index1Name, index1Value, index1Rate, index1Ratio, index1Layout, index1);
        }

        final IndexItem index2 = data.indexes[1];
        if (index2 != null) {
            StockDisplayUtils.bindQuoteWithBackground(index2Name, index2Value, index2Rate, index2Ratio, index2Layout, index2);
        }

        final IndexItem index3 = data.indexes[2];
        if (index3 != null) {
            StockDisplayUtils.bindQuoteWithBackground(index3Name, index3Value, index3Rate, index3Ratio, index3Layout, index3);
        }

        // The status line and the entrance each hide when their text is empty, and the entrance
        // divider follows the entrance.
        if (TextUtils.isEmpty(data.status)) {
            updateDescView.setVisibility(View.GONE);
        } else {
            updateDescView.setVisibility(View.VISIBLE);
            updateDescView.setText(data.status);
        }

        if (TextUtils.isEmpty(data.fromId)) {
            entranceView.setVisibility(View.GONE);
            entranceDivider.setVisibility(View.GONE);
        } else {
            entranceView.setVisibility(View.VISIBLE);
            entranceDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String name = null;
        String channelId = null;
        String type = null;

        // Only the four wired ids set anything. For the entrance, name and type stay null, so it
        // depends only on the quote's fromId.
        switch (v.getId()) {
            case R.id.index1:
                IndexItem index1 = data.indexes[0];
                if (index1 != null) {
                    channelId = index1.fromId;
                    name = index1.name;
                    type = index1.type;
                }
                break;
            case R.id.index2:
                IndexItem index2 = data.indexes[1];
                if (index2 != null) {
                    channelId = index2.fromId;
                    name = index2.name;
                    type = index2.type;
                }
                break;
            case R.id.index3:
                IndexItem index3 = data.indexes[2];
                if (index3 != null) {
                    channelId = index3.fromId;
                    name = index3.name;
                    type = index3.type;
                }
                break;
            case R.id.optional_stock_entrance:
                channelId = data.fromId;
                break;
            default:
                break;
        }

        // A new Channel is built for the tapped item, with the same id copied into both channelId
        // and fromId.
        Channel channelStock = new Channel();
        channelStock.name = name;
        channelStock.channelId = channelId;
        channelStock.fromId = channelId;
        channelStock.type = type;

        // Nothing opens unless channelId or name is non-empty; for example, an index with a null
        // fromId but a name still launches.
        if (!TextUtils.isEmpty(channelId) || !TextUtils.isEmpty(name)) {
            // Only the entrance can take this branch, and only when isKstockChannel accepts the
            // built channel; every other tap goes to the stock channel activity. Both branches
            // send the same report before launching.
            if (v.getId() == R.id.optional_stock_entrance && Channel.isKstockChannel(channelStock)) {
                String clientInfo;
                String clientKey;
                if (data != null) {
                    clientInfo = CommonBusinessModule.getInstance().groupId;
                    clientKey = CommonBusinessModule.getInstance().groupFromId;
                    EventReporter.report(17, 28, data.pageId, channelStock, clientInfo, clientKey);
                }

                // The group is built here with the default group code as both groupId and fromId
                // and type group_fake, then passed to AppPreviewActivity.
                ChannelGroup3 defaultGroup = new ChannelGroup3();
                defaultGroup.groupId = ChannelGroup3.DEFAULT_GROUP_CODE;
                defaultGroup.fromId = ChannelGroup3.DEFAULT_GROUP_CODE;
                defaultGroup.type = "group_fake";
                defaultGroup.name = "\u884c\u60c5\u4e2d\u5fc3";
                defaultGroup.groupKind = "group";
                AppPreviewActivity.launchActivity(context, defaultGroup);
            } else {
                String clientInfo;
                String clientKey;
                if (data != null) {
                    clientInfo = CommonBusinessModule.getInstance().groupId;
                    clientKey = CommonBusinessModule.getInstance().groupFromId;
                    EventReporter.report(17, 28, data.pageId, channelStock, clientInfo, clientKey);
                }
                // The context must be an Activity or this cast throws; 29 and false are passed
                // straight to the launcher.
                BookedChannelContentActivity.launchStockActivity((Activity) context, channelStock, 29, false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.stock_index_view;
    }

    @Override
    public void onInflated() {
        ListPaddingManager.getInstance().applyPadding(this);
    }

}
