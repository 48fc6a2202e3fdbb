/*
 * Shows a horizontal list of recommended media accounts, with a button that loads another batch.
 * setPresenter must be called before setItemData, because it stores the presenter and creates the
 * adapter that bindViews attaches and setItemData updates. Taps on items reach the presenter
 * through the adapter's item click listener. The change-batch button spins its icon and sends an
 * event through the adapter's callback.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.ListPaddingManager;
import unnamed.NewsItem2;
import unnamed.RecommendCardHolder;
import unnamed.WeMediaContract;
import unnamed.WeMediaEmptyListener;
import unnamed.WellatroHaoRecommendAdapter;
import unnamed.ViewAnimationHelper;

@NBSInstrumented
public class RecommendWeMediaCardView extends LinearLayout implements View.OnClickListener, ListPaddingManager.ViewLayoutProvider, WeMediaContract.WeMediaView {
    private RecommendCardHolder.Listener adapterListener = new WeMediaEmptyListener(this);
    private WellatroHaoRecommendAdapter adapter;
    private TextView changeBatchButton;
    private ImageView changeBatchIcon;
    private Context context;
    private RecyclerView channelList;
    private WeMediaContract.Presenter presenter;

    public RecommendWeMediaCardView(Context context2) {
        super(context2);
        registerListener(context2);
    }

    public RecommendWeMediaCardView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        registerListener(context2);
    }

    public RecommendWeMediaCardView(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        registerListener(context2);
    }

    private void registerListener(Context context2) {
        // The context is kept because the adapter and layout manager are created later, outside
        // the constructor.
        this.context = context2;
        ListPaddingManager.getInstance().inflateLayout(this);
    }

    public void setItemData(NewsItem2 newsItem) {
        if (newsItem != null) {
            // Views are looked up and the adapter and layout manager are attached again on every
            // bind; both the presenter and the adapter then receive the item.
            bindViews();
            this.presenter.setData(newsItem);
            this.adapter.updateChannel(newsItem);
        }
    }

    private void bindViews() {
        this.changeBatchButton = (TextView) findViewById(R.id.change_batch);
        this.changeBatchButton.setOnClickListener(this);
        this.changeBatchIcon = (ImageView) findViewById(R.id.change_batch_icon);
        this.channelList = (RecyclerView) findViewById(R.id.channel_list);
        this.channelList.setAdapter(this.adapter);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        this.channelList.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_yidianhao_recommend;
    }

    @Override
    public void onInflated() {
        View rootView = findViewById(R.id.root);
        // Only the left padding is replaced, with the shared list padding resource; top, right and
        // bottom keep their inflated values.
        rootView.setPadding(getResources().getDimensionPixelOffset(ListPaddingManager.getInstance().getPaddingResId()), rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        WellatroHaoRecommendAdapter.EventCallback callback = this.adapter.getCallback();
        switch (id) {
            case R.id.change_batch:
                // The icon turns from 0 to 359 degrees over 500 ms, and the callback receives
                // event 4 with -1; a click on any other id only records the trace.
                ViewAnimationHelper.rotateView(this.changeBatchIcon, 0, 359, 500L);
                callback.onEvent(4, -1);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPresenter(WeMediaContract.Presenter presenter2) {
        this.presenter = presenter2;
        // Each presenter gets a new adapter built with the listener created for this view, and the
        // presenter becomes that adapter's item click listener.
        this.adapter = new WellatroHaoRecommendAdapter(this.context, this.adapterListener);
        this.adapter.setItemClickListener(presenter2);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void release() {
    }
}
