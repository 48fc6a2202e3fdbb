/*
 * Entrance card with three tappable areas, each routed to the presenter: more media opens the
 * media page, the user's followed list opens the group, and the ranking opens the rank. The
 * constructor applies list padding, looks up the views once, and registers this holder as their
 * click listener. bind only toggles the top divider.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class WellatroHaoCardHolder extends WeMediaFeedView implements View.OnClickListener {

    private View bookMoreLayout;
    private View myBookedLayout;
    private View rankingLayout;

    protected View divider = null;

    public WellatroHaoCardHolder(View itemView) {
        super(itemView);
        ListPaddingManager.getInstance().applyPadding(itemView);
        bookMoreLayout = findView(R.id.book_more_wemedia_layout);
        myBookedLayout = findView(R.id.my_booked_wemedia_layout);
        divider = findView(R.id.middleDivider_Top);
        rankingLayout = findView(R.id.wemedia_ranking_layout);

        myBookedLayout.setOnClickListener(this);
        bookMoreLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
    }

    public void bind(FeedRowItem entity) {
        // Rows that are not WemediaEntranceItem leave the divider as it was.
        if (entity.item instanceof WemediaEntranceItem) {
            if (entity.showHeader) {
                // INVISIBLE hides the divider under a header but keeps its space, unlike GONE.
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.book_more_wemedia_layout:
                presenter.openMediaPage();
                break;
            case R.id.my_booked_wemedia_layout:
                presenter.openGroup();
                break;
            case R.id.wemedia_ranking_layout:
                presenter.openRank();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
