/*
 * Click handler for one item on the third interest screen that keeps at most one item selected. It
 * toggles the clicked item in the presenter, refreshes the activity with the presenter's
 * multi-select flag, redraws the clicked holder, then deselects and redraws every other holder.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.interestsplash.InterestSplashThreeActivity;

@NBSInstrumented
public class ThreeItemClickListener implements View.OnClickListener {
    final InterestSplashThreeActivity.ItemHolder holder;
    final InterestSplashThreeActivity activity;

    public ThreeItemClickListener(InterestSplashThreeActivity.ItemHolder holder, InterestSplashThreeActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        boolean selected;
        // Nothing happens when the presenter has no item at this position.
        if (InterestSplashThreeActivity.getPresenter(holder.outer).getItem(holder.position) != null) {
            selected = !InterestSplashThreeActivity.getPresenter(holder.outer).getItem(holder.position).isSelected();
            InterestSplashThreeActivity.getPresenter(holder.outer).setItemSelected(holder.position, selected);
            // A null view is passed, so the activity receives only the multi-select flag, not this
            // item's new state.
            holder.outer.updateItemSelected(null, InterestSplashThreeActivity.getPresenter(holder.outer).isMultiSelect());
            if (selected) {
                holder.showSelected();
            } else {
                holder.showUnselected();
            }
            // single choice: clear every other item
            for (int i = 0; i < InterestSplashThreeActivity.getPresenter(holder.outer).getItemCount(); i++) {
                // Because this runs after the toggle, a deselect leaves no item selected and a
                // select leaves only this one; holders must have an entry for every presenter
                // index.
                if (i != holder.position) {
                    InterestSplashThreeActivity.getPresenter(holder.outer).setItemSelected(i, false);
                    holder.outer.holders.get(i).showUnselected();
                }

            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
