/*
 * Click handler for an item on the first interest screen: it reads the item position from the text
 * view's tag, toggles that item's selection in the presenter, swaps the next button's image to
 * match, and tells the activity to restyle the text view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.interestsplash.InterestSplashOneActivity;

@NBSInstrumented
public class InterestItemClickListener implements View.OnClickListener {
    final InterestSplashOneActivity activity;
    final TextView textView;

    public InterestItemClickListener(InterestSplashOneActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag must hold an Integer position; a missing tag makes the unboxing throw.
        int position = (Integer) textView.getTag();
        boolean selected;
        // Positions for which the presenter has no item are ignored.
        if (InterestSplashOneActivity.getPresenter(activity).getItem(position) != null) {
            selected = !InterestSplashOneActivity.getPresenter(activity).getItem(position).isSelected();

            InterestSplashOneActivity.getPresenter(activity).setItemSelected(position, selected);

            // The image reflects only this click: selecting shows the ok image and deselecting
            // shows the next image, whatever other items hold.
            InterestSplashOneActivity.getNextButton(activity).setImageResource(selected ? R.drawable.ok_btn_0 : R.drawable.next_btn);
            activity.updateItemSelected(textView, selected);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
