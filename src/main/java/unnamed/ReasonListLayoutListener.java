package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Grows the report dialog's reason list to its rows' full height once they are laid out, so all
 * reasons show without scrolling.
 */
public class ReasonListLayoutListener implements View.OnLayoutChangeListener {
    final AccuseDialog dialog;

    public ReasonListLayoutListener(AccuseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ListView list = (ListView) v;
        ListAdapter adapter = list.getAdapter();
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight() + list.getDividerHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        if (height > 0 && params.height != height) {
            params.height = height;
            list.setLayoutParams(params);
        }
    }
}
