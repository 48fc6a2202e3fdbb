/*
 * Toggles an interest item in the card's selector when its view is tapped, then updates the
 * confirm button's background and the tapped view's selected look.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.InterestSelectCardView;

@NBSInstrumented
public class InterestSelectClickListener implements View.OnClickListener {
    final InterestSelectCardView view;

    public InterestSelectClickListener(InterestSelectCardView interestSelectCardView) {
        this.view = interestSelectCardView;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        boolean selected = false;
        // The tapped view's tag must be an Integer position into the selector; a missing tag
        // throws on unboxing and another type throws on the cast.
        int position = ((Integer) view.getTag()).intValue();
        // A position with no item ignores the tap and changes nothing.
        if (InterestSelectCardView.getSelector(this.view).getItem(position) != null) {
            // selected is the inverse of the current state, so each tap toggles the item.
            if (!InterestSelectCardView.getSelector(this.view).getItem(position).isSelected()) {
                selected = true;
            }
            InterestSelectCardView.getSelector(this.view).setItemSelected(position, selected);
            // The background is picked from two drawables by isMultiSelect() after the selection
            // change.
            InterestSelectCardView.getConfirmButton(this.view).setBackgroundResource(InterestSelectCardView.getSelector(this.view).isMultiSelect() ? R.drawable.shape_solid_lr_radius_20dp_ef522e : R.drawable.shape_solid_lr_radius_20dp_4cef522e);
            this.view.updateItemSelected(view, selected);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
