/*
 * Shows a horizontal strip of navigation tabs built from a list of CardItem2. `setData` stores the
 * list and installs a fresh adapter. The last tab uses a different item layout from the others.
 * Touch dispatch keeps the parent from taking a gesture once it starts here, so horizontal swipes
 * stay in this strip. A tab click is passed to a shared ItemClickHandler together with the card's
 * `tabType`, and an analytics event is logged.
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

import java.util.ArrayList;

import unnamed.AnalyticsHelper;
import unnamed.CardItem2;
import unnamed.CommonBusinessModule;
import unnamed.FontScale;
import unnamed.ItemClickHandler;

public class GridNaviTabCardView extends YdRecyclerView {
    private ArrayList<CardItem2> navItems;
    /**
     * Defaults to 34, and the two setters below switch it to 43 or 109. Each view holder copies
     * the value when it is created, so the setter must be called before `setData` for existing
     * holders to use it.
     */
    public int tabType = 34;
    NaviTabAdapter adapter = null;
    LayoutManager layoutManager = null;

    public GridNaviTabCardView(Context context) {
        super(context);
        // Each constructor installs its own horizontal, non-reversed layout manager.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public GridNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public GridNaviTabCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public void setInterestGraphCard() {
        tabType = 43;
    }

    public void setInterestGraphContentCard() {
        tabType = 109;
    }

    /**
     * The list is kept by reference, and each call replaces the adapter, so all holders are
     * created again.
     */
    public void setData(ArrayList<CardItem2> data) {
        this.navItems = data;
        initAdapter();
    }

    private void initAdapter() {
        adapter = new NaviTabAdapter();
        setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_DOWN stops the parent from intercepting and ACTION_UP allows it again. Other
        // actions leave the request unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    class NaviTabAdapter extends RecyclerView.Adapter {
        private NaviTabAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindTabViewHolder(((NaviTabViewHolder) viewHolder), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createTabViewHolder(viewGroup, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position gets type 1. A list with one item therefore has only a type-1
            // item.
            if (navItems != null && position == navItems.size() - 1) {
                return 1;
            }
            return 0;
        }

        public NaviTabViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
            // Type 0 selects the regular tab layout, and type 1, the last tab, selects the other
            // layout.
            int layoutResId = viewType == 0 ? R.layout.card_news_content_recommend_channel_item0
                    : R.layout.card_news_content_recommend_channel_item1;
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            NaviTabViewHolder viewHolder = new NaviTabViewHolder(itemView);
            // The card's current `tabType` is copied here. Later changes reach only holders
            // created after them.
            viewHolder.tabType = tabType;
            return viewHolder;
        }

        public void bindTabViewHolder(NaviTabViewHolder viewHolder, int position) {
            CardItem2 data = navItems.get(position);
            // A null entry is skipped, so the holder keeps its previous text and `navItem`.
            if (null != data) {
                viewHolder.titleView.setText(data.name);
                viewHolder.titleView.setTextSize(FontScale.unscale(14.0F));
                viewHolder.navItem = data;
            }
        }

        @Override
        public int getItemCount() {
            return null == navItems ? 0 : navItems.size();
        }
    }

    @NBSInstrumented
    public static class NaviTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public CardItem2 navItem;
        /**
         * This handler is static, so all holders in every instance share one "recTabs" handler.
         */
        public static ItemClickHandler recTabsTracker = new ItemClickHandler("recTabs");
        public int tabType;

        public NaviTabViewHolder(View view) {
            super(view);
            // With a null view there is no title or click listener, and `titleView` stays null.
            if (view != null) {
                titleView = (TextView) view.findViewById(R.id.title);
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Until a tab is bound, a click does nothing. Each exit path closes the trace that was
            // opened above.
            if (navItem == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            recTabsTracker.onClick(v.getContext(), navItem, tabType);

            ContentValues values = new ContentValues();
            values.put("id", navItem.targetId);
            values.put("type", CardItem2.toTemplateName(navItem.template));
            values.put("groupId", CommonBusinessModule.getInstance().groupId);
            values.put("groupFromId", CommonBusinessModule.getInstance().groupFromId);
            // Records a "clickNaviTab" event with the view's context.
            AnalyticsHelper.trackEvent(v.getContext(), "clickNaviTab");
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
