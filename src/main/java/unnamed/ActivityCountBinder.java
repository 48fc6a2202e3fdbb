/*
 * Copies a count update onto its holder's views: the count text is hidden when the text is null or
 * empty, and the red dot is shown only when the flag is set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class ActivityCountBinder implements ActivitiesViewHolder.CountListener {
    final ActivitiesViewHolder holder;

    ActivityCountBinder(ActivitiesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCountChanged(String text, boolean showRedPoint) {
        holder.countText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        holder.countText.setText(text);
        holder.redPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
    }
}
