/*
 * Turns a tap on a navigation list row into an item click, bracketed by trace enter and exit
 * calls.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.omni.NaviCategoryActivity;

@NBSInstrumented
public class NaviItemClickListener implements AdapterView.OnItemClickListener {
    final NaviCategoryActivity activity;

    public NaviItemClickListener(NaviCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        Object tag = view.getTag();
        // Any row whose tag is an ItemHolder counts, divider rows included. Other views are
        // ignored, but the exit call still runs.
        if (tag instanceof NaviCategoryAdapter.ItemHolder) {
            NaviCategoryAdapter.ItemHolder itemHolder = (NaviCategoryAdapter.ItemHolder) tag;
            // Position -1 is passed, which the click logging reports as 0 for several templates.
            NaviCategoryActivity.h(this.activity).onClick(this.activity, itemHolder.item, -1);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
