package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.List;

import unnamed.AppChnsNextClickListener;
import unnamed.AppChnsPrevClickListener;
import unnamed.AppChnsScrollListener;
import unnamed.Channel;
import unnamed.ChannelGroup3;

/**
 * The head of a group's list: the group's channels in one scrolling row, with arrows that page
 * it by half its width and dim at either end.
 */
public class CardGroupAppChnsHeaderView extends LinearLayout {
    public boolean allowPrev;
    public boolean allowNext;
    public int scrollStepHorizontal;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    private View prevArrow;
    private View nextArrow;

    public CardGroupAppChnsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        prevArrow = findViewById(R.id.app_chns_prev);
        nextArrow = findViewById(R.id.app_chns_next);
        recyclerView = (RecyclerView) findViewById(R.id.app_chns_list);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new AppChnsScrollListener(this));
        prevArrow.setOnClickListener(new AppChnsPrevClickListener(this));
        nextArrow.setOnClickListener(new AppChnsNextClickListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollStepHorizontal = w / 2;
    }

    public void setData(ChannelGroup3 group) {
        recyclerView.setAdapter(new ChannelNameAdapter(group == null ? null : group.channels));
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateArrowState(CardGroupAppChnsHeaderView.this);
            }
        });
    }

    public static void updateArrowState(CardGroupAppChnsHeaderView view) {
        int count = view.layoutManager.getItemCount();
        view.allowPrev = count > 0 && view.layoutManager.findFirstCompletelyVisibleItemPosition() > 0;
        view.allowNext = count > 0 && view.layoutManager.findLastCompletelyVisibleItemPosition() < count - 1;
        view.prevArrow.setAlpha(view.allowPrev ? 1f : 0.3f);
        view.nextArrow.setAlpha(view.allowNext ? 1f : 0.3f);
    }

    static class ChannelNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Channel> channels;

        ChannelNameAdapter(List<Channel> channels) {
            this.channels = channels;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView name = new TextView(parent.getContext());
            name.setGravity(Gravity.CENTER);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            name.setPadding(padding, 0, padding, 0);
            name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(name) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(channels.get(position).name);
        }

        @Override
        public int getItemCount() {
            return channels == null ? 0 : channels.size();
        }
    }
}
