package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * One match row of a live sports card: the two teams with their score, and the match's state.
 */
public class MatchViewHolder {
    private final TextView scoreView;
    private final TextView statusView;

    public MatchViewHolder(View matchView) {
        ViewGroup row = (ViewGroup) matchView;
        scoreView = new TextView(matchView.getContext());
        statusView = new TextView(matchView.getContext());
        scoreView.setTextColor(matchView.getResources().getColor(R.color.newslist_text));
        statusView.setTextColor(matchView.getResources().getColor(R.color.newslist_summary));
        row.addView(scoreView);
        row.addView(statusView);
    }

    public void bindData(Object item, MatchListCard card) {
        Match match = (Match) item;
        scoreView.setText(match.hostName + " " + match.hostScore + " : " + match.guestScore + " " + match.guestName);
        statusView.setText(match.displayStatus);
    }
}
