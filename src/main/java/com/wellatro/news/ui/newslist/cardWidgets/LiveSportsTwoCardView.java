/*
 * Shows two sports matches from a MatchListCard side by side. setItemData casts the item, looks up
 * the two match slots once, then binds a match into each slot. The whole card is hidden unless the
 * card holds exactly two matches. Each slot keeps its MatchViewHolder in the view's tag, so later
 * binds reuse it.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.MatchListCard;
import unnamed.MatchViewHolder;
import unnamed.NewsItem2;
import unnamed.NewsListHost;

public class LiveSportsTwoCardView extends YdLinearLayout {

    public int style = 44;
    /**
     * Makes the slot lookup in initMatchViews run once per instance.
     */
    boolean initialized = false;

    private YdLinearLayout matchView1;
    private YdLinearLayout matchView2;
    private MatchListCard matchData;

    public LiveSportsTwoCardView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews(context);
    }

    public LiveSportsTwoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public LiveSportsTwoCardView(Context context) {
        this(context, null);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_live_sports_with_two_parts, this);
    }

    private void initMatchViews() {
        if (!initialized) {
            initialized = true;
            matchView1 = (YdLinearLayout) this.findViewById(R.id.lst_match1);
            matchView2 = (YdLinearLayout) this.findViewById(R.id.lst_match2);
        }
    }

    public void setItemData(NewsListHost adapter, NewsItem2 item) {
        // The item must be a MatchListCard; any other NewsItem2 makes this cast throw
        // ClassCastException.
        this.matchData = (MatchListCard) item;
        initMatchViews();
        updateMatches();
    }

    private void updateMatches() {
        // Zero, one, three or more matches, or a null list, hide the card entirely.
        if (matchData.getMatches() != null && matchData.getMatches().size() == 2) {
            setVisibility(VISIBLE);
            bindMatch(matchView1, 0);
            bindMatch(matchView2, 1);
        } else {
            setVisibility(GONE);
        }
    }

    private void bindMatch(View matchView, int position) {
        if (matchView == null) return;
        // A holder created on the first bind is stored in the tag and reused on later binds of the
        // same slot.
        MatchViewHolder holder = (MatchViewHolder) matchView.getTag();
        if (holder == null) {
            holder = new MatchViewHolder(matchView);
            matchView.setTag(holder);
        }
        // If the match list no longer has this index, the card is hidden instead of the exception
        // propagating.
        try {
            holder.bindData(matchData.getMatches().get(position), matchData);
        } catch (IndexOutOfBoundsException e) {
            setVisibility(View.GONE);
        }
    }

}
