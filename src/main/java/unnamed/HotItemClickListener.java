/*
 * Opens the theme channel page for a tapped row of the hot theme list, and drops taps that
 * DateUtil.isFastClick flags.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.lists.search.resultpage.ThemeChannelPageActivity;

@NBSInstrumented
class HotItemClickListener implements AdapterView.OnItemClickListener {

    final HotThemeFragment fragment;

    HotItemClickListener(HotThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A dropped tap still calls the exit hook, so every enter call is paired with an exit.
        if (DateUtil.isFastClick(1000L)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The list position is one ahead of the adapter index, so position 1 opens item 0. The
        // fragment's context must be an Activity for the cast to work.
        ThemeChannelPageActivity.launch((Activity) fragment.getContext(), fragment.adapter.getItems().get(position - 1).getChannel(), 1);
        NBSEventTraceEngine.onItemClickExit();
    }
}
