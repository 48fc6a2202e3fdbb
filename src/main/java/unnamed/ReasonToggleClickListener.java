package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

/**
 * Toggles the tapped reason of the feedback popup, keeps FeedbackPopup.reasonChecked in slot order
 * and recolours the confirm button.
 */
class ReasonToggleClickListener implements View.OnClickListener {
    final CheckedTextView[] reasonViews;
    final Context context;

    ReasonToggleClickListener(CheckedTextView[] reasonViews, Context context) {
        this.reasonViews = reasonViews;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < reasonViews.length; i++) {
            if (reasonViews[i] == v) {
                reasonViews[i].toggle();
                FeedbackPopup.reasonChecked[i] = reasonViews[i].isChecked();
            }
        }
        FeedbackPopup.updateConfirmColor(context);
    }
}
