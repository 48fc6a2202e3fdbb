/*
 * Records a tap on the favorites search entry. An analytics event is logged on every tap. A click
 * report carrying the page id is sent only when the fragment's context is a
 * HipuBaseAppCompatActivity that is not finishing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

@NBSInstrumented
class FavoriteSearchClickListener implements View.OnClickListener {
    final FavoriteFragment owner;

    FavoriteSearchClickListener(FavoriteFragment fragment) {
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        AnalyticsHelper.trackEvent(view.getContext(), "favorite_search");
        Context context = owner.getContext();
        // A context of another type, or a finishing activity, gives no page id, so the report is
        // skipped; the analytics event above has already been sent.
        if (context instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity) context).isFinishing()) {
            EventReporter.reportClickEvent(801, "click_favourite_search", ((HipuBaseAppCompatActivity) context).getPageEnumId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
