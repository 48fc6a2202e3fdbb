/*
 * Binds a live-room feed row to the presenter and handles taps on its follow text by reporting a
 * card click with the item's ids and then opening the media page.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

@NBSInstrumented
public class FollowCardHolder extends BaseViewHolder implements View.OnClickListener {
    protected LiveRoomItem item;

    public FollowCardHolder(View itemView) {
        super(itemView);
        findView(R.id.follow_text).setOnClickListener(this);
    }

    @Override
    public void recycle() {

    }

    @Override
    public void bind(FeedRowItem entity) {
        // Rows that are not LiveRoomItem leave item and the presenter data from the previous bind
        // in place.
        if (entity.item instanceof LiveRoomItem) {
            item = (LiveRoomItem) entity.item;
            presenter.setData(item);
        }
    }

    @Override
    public List<String> getTags() {
        // Returns null, so this card offers no tags.
        return null;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.follow_text:
                ActionTracker actionTracker = new ActionTracker(null);
                // Reads the item stored by bind, so a LiveRoomItem must have been bound before
                // this tap.
                actionTracker.reportCardClickWithType(item.id, item.impId, item.logMeta,
                        item.pageId, item.cardType, getReportSource());
                actionTracker.send();
                presenter.openMediaPage();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
