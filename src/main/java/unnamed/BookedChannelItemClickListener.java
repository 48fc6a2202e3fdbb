/*
 * Click listener created for one list item. It keeps that item and, on click, passes its data to
 * BookedChannelContentActivity.onItemClicked between trace enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;

@NBSInstrumented
public class BookedChannelItemClickListener implements View.OnClickListener {
    final BookedChannelContentActivity activity;
    /**
     * item.data is read at click time, not at construction, so later changes to the item are seen.
     */
    final BookedChannelContentActivity.Item item;

    public BookedChannelItemClickListener(BookedChannelContentActivity activity, BookedChannelContentActivity.Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BookedChannelContentActivity.onItemClicked(activity, item.data);
        NBSEventTraceEngine.onClickEventExit();
    }
}
