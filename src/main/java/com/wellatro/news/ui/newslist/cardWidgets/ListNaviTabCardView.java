/*
 * Horizontally scrolling strip of navigation tabs. Each constructor installs a horizontal
 * LinearLayoutManager, and setData stores the item list, optionally with a DataSource, and
 * installs a fresh adapter. The adapter picks a first, middle or last layout by position and binds
 * each item's name. Holders capture the callback and cardStyle when they are created. Touch
 * dispatch asks the parent not to intercept between a press and its release, and clicking a tab
 * forwards to a shared ItemClickHandler and logs an analytics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.List;

import unnamed.AnalyticsHelper;
import unnamed.CardItem2;
import unnamed.CommonBusinessModule;
import unnamed.DataSource;
import unnamed.FontScale;
import unnamed.ItemClickHandler;
import unnamed.ListPaddingManager;

public class ListNaviTabCardView extends YdRecyclerView {

    /**
     * Starts at 34; the two setters switch it to 43 or 109. Holders copy it when created, so
     * holders that already exist keep the old value.
     */
    public int cardStyle = 34;
    private DataSource clickCallback;
    private List<CardItem2> items;
    private final LayoutManager layoutManager;

    public ListNaviTabCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public ListNaviTabCardView(Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public void setInterestGraphCard() {
        cardStyle = 43;
    }

    public void setInterestGraphContentCard() {
        cardStyle = 109;
    }

    public void setData(List<CardItem2> items) {
        this.items = items;
        bindAdapter();
    }

    /**
     * The one-argument overload keeps any earlier callback; holders call callback.getSourceType()
     * on click, so a callback must be set before a tab is clicked.
     */
    public void setData(List<CardItem2> items, DataSource callback) {
        this.items = items;
        clickCallback = callback;
        bindAdapter();
    }

    private void bindAdapter() {
        // A new adapter drops all existing holders, so the recreated ones pick up the current
        // callback and style.
        Adapter adapter = new NaviTabAdapter();
        setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // From the press until the release the parent is asked not to intercept, so a horizontal
        // swipe stays with the strip instead of scrolling the enclosing list.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @NBSInstrumented
    static class NaviTabViewHolder extends ViewHolder implements OnClickListener {
        public TextView titleView;
        public CardItem2 item;
        public DataSource callback;
        public int style;

        /**
         * Static, so one handler is shared by every holder of every strip.
         */
        public static ItemClickHandler tabTracker = new ItemClickHandler("recTabs");

        NaviTabViewHolder(View root) {
            super(root);
            titleView = (TextView) root.findViewById(R.id.title);
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (item == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            // The last argument is true only when the callback's source type is 5.
            tabTracker.onClick(v.getContext(), item, style, this.callback.getSourceType() == 5);
            ContentValues content = new ContentValues();
            content.put("id", item.targetId);
            content.put("type", CardItem2.toTemplateName(item.template));
            content.put("groupId", CommonBusinessModule.getInstance().groupId);
            content.put("groupFromId", CommonBusinessModule.getInstance().groupFromId);
            AnalyticsHelper.trackEvent(v.getContext(), "clickNaviTab");
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    class NaviTabAdapter extends Adapter {

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindHolder((NaviTabViewHolder) holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public NaviTabViewHolder createHolder(ViewGroup parent, int viewType) {
            int resource;
            // View type 0 is the first item, 2 the last and 1 any other; only the first and last
            // have a separate new-style layout.
            if (viewType == 0) {
                resource = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.card_news_top_recommend_channel_item0_ns : R.layout.card_news_top_recommend_channel_item0;
            } else if (viewType == 2) {
                resource = ListPaddingManager.getInstance().isNewStyleEnabled() ? R.layout.card_news_top_recommend_channel_item_last_ns : R.layout.card_news_top_recommend_channel_item_last;
            } else {
                resource = R.layout.card_news_top_recommend_channel_item;
            }
            View root = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
            NaviTabViewHolder holder = new NaviTabViewHolder(root);
            holder.callback = clickCallback;
            holder.style = cardStyle;
            return holder;
        }

        public void bindHolder(NaviTabViewHolder holder, int position) {
            CardItem2 item = items.get(position);
            // A null entry leaves a recycled holder with its previous title and item.
            if (item == null) return;
            holder.titleView.setText(item.name);
            holder.titleView.setTextSize(FontScale.unscale(14));
            holder.item = item;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (items == null) {
                return 0;
            }
            // With 3 items the types are 0, 1, 2; with 2 items they are 0, 2; a single item gets
            // 0, since the first-position check comes first.
            return position == 0 ? 0 : position == items.size() - 1 ? 2 : 1;
        }
    }
}
